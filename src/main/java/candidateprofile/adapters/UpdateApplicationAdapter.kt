/*
 * Reads and writes UpdateApplicationItemMutation.CandidateProfile. The nullable updateApplication
 * object is delegated to CandidateProfileAdapter7 wrapped with obj and nullable, and __typename is
 * handled as a string. fromJson collects both values before building the result; toJson emits them
 * in the same order as RESPONSE_NAMES.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation

internal object UpdateApplicationAdapter : Adapter<UpdateApplicationItemMutation.CandidateProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateApplicationItemMutation.CandidateProfile {
        var updateApplication: UpdateApplicationItemMutation.UpdateApplication? = null
        var __typename: String? = null

        // Branch 0 fills updateApplication and branch 1 fills __typename. Any other index from
        // selectName leaves the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateApplication = CandidateProfileAdapter7.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // updateApplication can be null. A missing __typename, however, makes the !! throw
        // NullPointerException.
        return UpdateApplicationItemMutation.CandidateProfile(
            updateApplication = updateApplication,
            __typename = __typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateApplicationItemMutation.CandidateProfile
    ) {
        writer.name("updateApplication")
        CandidateProfileAdapter7.obj().nullable().toJson(writer, customScalarAdapters,
            value.updateApplication
        )
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * This order fixes both the branch numbers in fromJson and the write order in toJson, so the
     * two must stay aligned.
     */
    val RESPONSE_NAMES = listOf("updateApplication", "__typename")
}
