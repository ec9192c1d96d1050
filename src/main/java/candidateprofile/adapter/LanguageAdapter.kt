/*
 * Maps the language enum to its raw string on write and back through safeValueOf on read, so its
 * JSON form is exactly rawValue.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage

@Suppress("NAME_SHADOWING")
object LanguageAdapter : Adapter<CandidateProfileLanguage> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileLanguage {
    // A JSON null stops here with a NullPointerException from !! rather than yielding an enum
    // value.
    val value =
        reader.nextString()!!
    return CandidateProfileLanguage.safeValueOf(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: CandidateProfileLanguage) {
    writer.value(value.rawValue)
    }
}
