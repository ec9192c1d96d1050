/*
 * Maps the top level of a SavePreferredWorkingHoursV2Mutation result: the single candidateProfile
 * field is passed to PreferredGenericAdapter, which in turn handles its preferredGeneric and
 * __typename fields.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SavePreferredWorkingHoursV2Mutation

internal object PreferredGenericWrapperAdapter : Adapter<SavePreferredWorkingHoursV2Mutation.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePreferredWorkingHoursV2Mutation.Data {
        var candidateProfile: SavePreferredWorkingHoursV2Mutation.CandidateProfile? = null

        while (true) {
            // Only index 0 is handled; any other selectName result ends reading, leaving
            // candidateProfile null when the field is absent.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = PreferredGenericAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SavePreferredWorkingHoursV2Mutation.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePreferredWorkingHoursV2Mutation.Data) {
        writer.name("candidateProfile")
        // Null is written as JSON null, and a non-null profile goes through
        // PreferredGenericAdapter inside its own object.
        PreferredGenericAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
