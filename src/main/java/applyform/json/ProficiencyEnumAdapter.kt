/*
 * Converts the proficiency enum to and from its raw GraphQL string, reading with safeValueOf and
 * writing rawValue, so a known value keeps its text unchanged.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.applyform.impl.type.CandidateProfileProficiency

/** The apply form's proficiency enum as its raw GraphQL string (written from CandidateLanguageAdapter, beside LanguageEnumAdapter). */
internal object ProficiencyEnumAdapter : Adapter<CandidateProfileProficiency> {
    /**
     * The reply must hold a string here; a JSON null fails on !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileProficiency =
        CandidateProfileProficiency.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileProficiency) {
        writer.value(value.rawValue)
    }
}
