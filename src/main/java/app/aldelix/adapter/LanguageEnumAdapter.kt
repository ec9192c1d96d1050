/*
 * Maps CandidateProfileLanguage to and from a JSON string: fromJson reads the next string and
 * passes it to fromRawValue, and toJson writes rawValue. LanguageInputAdapter calls toJson here to
 * write its language key.
 */
package app.aldelix.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.aldelix.impl.type.CandidateProfileLanguage

internal object LanguageEnumAdapter : Adapter<CandidateProfileLanguage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileLanguage {
        // The !! throws if nextString returns null, so a JSON null fails here instead of becoming
        // an enum value.
        val rawValue: String = reader.nextString()!!
        return CandidateProfileLanguage.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CandidateProfileLanguage,
    ) {
        writer.value(value.rawValue)
    }
}
