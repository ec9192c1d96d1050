/*
 * Reads and writes the data object of the other-skills save mutation, which holds one nullable
 * candidateProfile delegated to SkillsAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveOtherSkillsMutation

object CandidateProfileDataAdapter5 : Adapter<SaveOtherSkillsMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SaveOtherSkillsMutation.Data {
        var candidateProfile: SaveOtherSkillsMutation.CandidateProfile? = null

        // Loops until selectName finds no further candidateProfile key; if the key repeats, the
        // later value replaces the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile =
                    SkillsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field here is required, so parsing never fails on a missing key.
        return SaveOtherSkillsMutation.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveOtherSkillsMutation.Data
    ) {
        writer.name("candidateProfile")
        // Written even when null, so the output always contains the candidateProfile key.
        SkillsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    val RESPONSE_NAMES = listOf("candidateProfile")
}
