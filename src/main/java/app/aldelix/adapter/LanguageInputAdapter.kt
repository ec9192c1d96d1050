/*
 * Writes a CandidateProfileLanguageSkillInput as two required keys, language then proficiency.
 * Each value is delegated to LanguageEnumAdapter and ProficiencyEnumAdapter, so both enums go out
 * as their raw strings. Decoding is rejected because this type is only sent.
 */
package app.aldelix.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import candidate.profile.input.CandidateProfileLanguageSkillInput

internal object LanguageInputAdapter : Adapter<CandidateProfileLanguageSkillInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileLanguageSkillInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CandidateProfileLanguageSkillInput) {
        writer.name("language")
        // Neither field is Optional, so both keys are emitted for every value.
        LanguageEnumAdapter.toJson(writer, customScalarAdapters, value.language)
        writer.name("proficiency")
        ProficiencyEnumAdapter.toJson(writer, customScalarAdapters, value.proficiency)
    }
}
