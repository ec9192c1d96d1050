/*
 * Maps SavePreferredJobTitleMutation.Data, a wrapper around one optional candidateProfile object,
 * between JSON and Kotlin. Reading and writing both delegate that object to PreferredRolesAdapter
 * through obj() and nullable(). JSON null therefore becomes a null candidateProfile, and a null
 * candidateProfile is written as JSON null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SavePreferredJobTitleMutation

internal object CandidateProfileResultAdapter : Adapter<SavePreferredJobTitleMutation.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePreferredJobTitleMutation.Data {
        var candidateProfile: SavePreferredJobTitleMutation.CandidateProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If candidateProfile appears more than once, the last value read wins, because
                // each match overwrites the variable.
                0 -> candidateProfile = PreferredRolesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SavePreferredJobTitleMutation.Data(
                candidateProfile = candidateProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePreferredJobTitleMutation.Data) {
        writer.name("candidateProfile")
        PreferredRolesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

}
