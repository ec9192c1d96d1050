package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.SaveOtherSkillsMutation

/**
 * Wraps the required "skills" result of the save-other-skills mutation.
 */
internal object SkillsAdapter :
    b_2<SaveOtherSkillsMutation.CandidateProfile> {
    private val RESPONSE_NAMES = listOf("skills")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): SaveOtherSkillsMutation.CandidateProfile {
        var skills: SaveOtherSkillsMutation.Skills? = null

        while (true) {
            when (reader.J2(RESPONSE_NAMES)) {
                // CompletenessSkillsAdapter is used without the nullable wrapper, so a null value
                // is not accepted.
                0 -> skills = d_2.d(CompletenessSkillsAdapter, false)
                    .a(reader, customScalarAdapters)

                else -> break
            }
        }

        // Without a "skills" field the assertion throws instead of returning an empty profile.
        return SaveOtherSkillsMutation.CandidateProfile(
            skills = skills!!
        )
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: SaveOtherSkillsMutation.CandidateProfile
    ) {
        writer.F("skills")
        d_2.d(CompletenessSkillsAdapter, false)
            .b(writer, customScalarAdapters, value.skills)

    }
}
