/*
 * Serializes a language skill pair by delegating each field to an enum adapter, so the language
 * and proficiency keys hold raw enum strings. Parsing one throws.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfileLanguageSkillInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object LanguageSkillAdapter : Adapter<CandidateProfileLanguageSkillInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileLanguageSkillInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileLanguageSkillInput) {
        val value = value
        writer.name("language")
        // Both fields are required, so both keys are always written, in this order, with no
        // Optional check.
        LanguageAdapter.toJson(writer, customScalarAdapters, value.language)

        writer.name("proficiency")
        ProficiencyAdapter.toJson(writer, customScalarAdapters, value.proficiency)

    }
}
