/*
 * Maps CandidateProfileLanguage to and from its JSON string form, writing rawValue and parsing
 * incoming text with safeValueOf. LanguageSkillAdapter uses it for the language field.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.applyform.impl.type.CandidateProfileLanguage

internal object LanguageEnumAdapter : Adapter<CandidateProfileLanguage> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileLanguage {
    return CandidateProfileLanguage.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfileLanguage,
  ) {
    // Only a value is written, so the caller must already have written the field name.
    writer.value(value.rawValue)
  }
}
