package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation.ExperiencePayload
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation.SaveExperienceCandidateProfile

/**
 * experience is required and is not nullable, unlike candidateProfile in the last-application
 * query.
 */
internal object ExperienceAdapter : b_2<SaveExperienceCandidateProfile> {
    val responseNames = listOf("experience")
    override fun a(reader: JsonReader, customScalarAdapters: n_2):
            SaveExperienceCandidateProfile {
        var experience: ExperiencePayload? = null
        while (true) {
            when(reader.J2(responseNames)) {
                // The non-null wrapper means a JSON null for experience fails while parsing.
                0 -> experience = d_2.d(CompletenessAdapter2).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing experience key throws here after the loop.
        return SaveExperienceCandidateProfile(experience!!)
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2,
                       value: SaveExperienceCandidateProfile) {
        writer.F("experience")
        d_2.d(CompletenessAdapter2).b(writer, customScalarAdapters, value.experience)
    }
}
