package applyform.json

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import applyinput.CandidateProfileLanguageSkillInput

/**
 * Writes a language skill as two enum strings, each through its own enum adapter.
 */
internal object LanguageSkillAdapter : b_2<CandidateProfileLanguageSkillInput> {
  // Input types are only ever written.
  override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileLanguageSkillInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: w6.d_2,
    customScalarAdapters: n_2,
    value: CandidateProfileLanguageSkillInput,
  ) {
    writer.F("language")
    // Both enums are written as their raw values, so the names must match the server schema.
    LanguageEnumAdapter.b(writer, customScalarAdapters, value.language)
    writer.F("proficiency")
    ProficiencyEnumAdapter.b(writer, customScalarAdapters, value.proficiency)
  }
}
