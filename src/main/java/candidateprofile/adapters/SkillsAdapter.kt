/*
 * Converts the candidateProfile object of SaveOtherSkillsMutation, which holds one required field,
 * skills. The nested object is opened by obj(false) and handed to CompletenessSkillsAdapter.
 * fromJson stops once selectName returns anything other than 0, and toJson writes the same single
 * field.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveOtherSkillsMutation

internal object SkillsAdapter :
    Adapter<SaveOtherSkillsMutation.CandidateProfile> {
    private val RESPONSE_NAMES = listOf("skills")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SaveOtherSkillsMutation.CandidateProfile {
        // Null until skills is matched; if it never appears, the !! below throws a
        // NullPointerException.
        var skills: SaveOtherSkillsMutation.Skills? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> skills = CompletenessSkillsAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return SaveOtherSkillsMutation.CandidateProfile(
            skills = skills!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveOtherSkillsMutation.CandidateProfile
    ) {
        // No nullable() wrapper is used, so skills is always written as a nested object.
        writer.name("skills")
        CompletenessSkillsAdapter.obj(false)
            .toJson(writer, customScalarAdapters, value.skills)

    }
}
