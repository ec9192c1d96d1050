/*
 * Maps CandidateProfileProficiency to and from a JSON string: fromJson reads the next string and
 * passes it to fromRawValue, and toJson writes rawValue. LanguageInputAdapter calls toJson here to
 * write its proficiency key.
 */
package app.aldelix.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.aldelix.impl.type.CandidateProfileProficiency

internal object ProficiencyEnumAdapter : Adapter<CandidateProfileProficiency> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileProficiency {
        // The !! throws on a null token, and how an unknown string is handled is left to
        // fromRawValue.
        val rawValue: String = reader.nextString()!!
        return CandidateProfileProficiency.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CandidateProfileProficiency,
    ) {
        writer.value(value.rawValue)
    }
}
