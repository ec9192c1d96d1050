/*
 * Writes a CandidateProfileLanguageSkillInput as two required fields, passing language to
 * LanguageEnumAdapter and proficiency to ProficiencyEnumAdapter. Any attempt to read one throws.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import applyinput.CandidateProfileLanguageSkillInput
import app.aldelix.adapter.ProficiencyEnumAdapter

internal object LanguageSkillAdapter : Adapter<CandidateProfileLanguageSkillInput> {
  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileLanguageSkillInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfileLanguageSkillInput,
  ) {
    // Each name() call must come before its value. The enum adapters write only the value, so
    // dropping a name call would leave a value with no key inside the object.
    writer.name("language")
    LanguageEnumAdapter.toJson(writer, customScalarAdapters, value.language)
    writer.name("proficiency")
    ProficiencyEnumAdapter.toJson(writer, customScalarAdapters, value.proficiency)
  }
}
