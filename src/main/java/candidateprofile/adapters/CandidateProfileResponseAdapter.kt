/*
 * Reads and writes SaveExperienceMutation.SaveExperienceData, whose only field is a nullable
 * candidateProfile. The nested object is handed in both directions to ExperienceAdapter, wrapped
 * with obj and nullable.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation

internal object CandidateProfileResponseAdapter :
    Adapter<SaveExperienceMutation.SaveExperienceData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SaveExperienceMutation.SaveExperienceData {
        var candidateProfile: SaveExperienceMutation.SaveExperienceCandidateProfile? =
            null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0, "candidateProfile", is the only branch; any other index from selectName
                // stops the loop.
                0 -> candidateProfile =
                    ExperienceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // With no mandatory field, an input that lacks candidateProfile still yields a result,
        // holding null, instead of throwing.
        return SaveExperienceMutation.SaveExperienceData(candidateProfile = candidateProfile)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveExperienceMutation.SaveExperienceData
    ) {
        writer.name("candidateProfile")
        ExperienceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    val RESPONSE_NAMES = listOf("candidateProfile")
}
