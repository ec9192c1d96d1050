/*
 * Reads and writes the candidate profile returned by the save-experience mutation. It holds a
 * single required experience object, whose contents CompletenessAdapter2 handles as a nested
 * object.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation.ExperiencePayload
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation.SaveExperienceCandidateProfile

internal object ExperienceAdapter : Adapter<SaveExperienceCandidateProfile> {
    val responseNames = listOf("experience")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SaveExperienceCandidateProfile {
        var experience: ExperiencePayload? = null
        while (true) {
            when(reader.selectName(responseNames)) {
                // obj() makes CompletenessAdapter2 handle the value as its own nested JSON object,
                // and there is no nullable() here, so a JSON null experience is not accepted.
                0 -> experience = CompletenessAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if the experience field never appeared.
        return SaveExperienceCandidateProfile(experience!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                       value: SaveExperienceCandidateProfile) {
        writer.name("experience")
        CompletenessAdapter2.obj().toJson(writer, customScalarAdapters, value.experience)
    }
}
