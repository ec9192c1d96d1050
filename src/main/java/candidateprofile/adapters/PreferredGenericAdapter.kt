/*
 * Handles the candidateProfile object returned by SavePreferredWorkingHoursV2Mutation, which holds
 * preferredGeneric and __typename. The nested preferredGeneric object is read and written by
 * PreferredWorkingHoursAdapter, and the type name as a plain string;
 * PreferredGenericWrapperAdapter uses this adapter for the response's top level.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SavePreferredWorkingHoursV2Mutation

internal object PreferredGenericAdapter : Adapter<SavePreferredWorkingHoursV2Mutation.CandidateProfile> {
    val RESPONSE_NAMES = listOf("preferredGeneric", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePreferredWorkingHoursV2Mutation.CandidateProfile {
        var preferredGeneric: SavePreferredWorkingHoursV2Mutation.PreferredGeneric? = null
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No nullable wrapper here, so preferredGeneric is expected as an object rather
                // than JSON null.
                0 -> preferredGeneric = PreferredWorkingHoursAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either is absent, its !! throws a NullPointerException and
        // no CandidateProfile is built.
        return SavePreferredWorkingHoursV2Mutation.CandidateProfile(
            preferredGeneric = preferredGeneric!!,
            __typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePreferredWorkingHoursV2Mutation.CandidateProfile) {
        writer.name("preferredGeneric")
        PreferredWorkingHoursAdapter.obj().toJson(writer, customScalarAdapters, value.preferredGeneric)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
