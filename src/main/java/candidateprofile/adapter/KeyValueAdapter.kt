/*
 * Writes a cursor key input as an object with two required string fields, key and value, so both
 * keys appear on every call. The caller opens the enclosing object, and parsing one throws.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfileCursorKeyInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object KeyValueAdapter : Adapter<CandidateProfileCursorKeyInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileCursorKeyInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileCursorKeyInput) {
        // Below, value.value reads the input's field named value through this local, which shadows
        // the parameter.
        val value = value
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)

        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)

    }
}
