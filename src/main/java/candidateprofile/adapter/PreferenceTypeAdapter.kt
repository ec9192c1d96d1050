/*
 * Converts the preference type enum to and from JSON strings, writing rawValue and reading back
 * through safeValueOf.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfilePreferenceType

@Suppress("NAME_SHADOWING")
object PreferenceTypeAdapter : Adapter<CandidateProfilePreferenceType> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfilePreferenceType {
    // The !! turns a JSON null into a NullPointerException before safeValueOf is reached.
    val value =
        reader.nextString()!!
    return CandidateProfilePreferenceType.safeValueOf(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: CandidateProfilePreferenceType) {
    // The output is a bare string value, and the caller supplies any field name.
    writer.value(value.rawValue)
    }
}
