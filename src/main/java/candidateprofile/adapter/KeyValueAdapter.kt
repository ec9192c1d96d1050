package candidateprofile.adapter

import candidate.profile.input2.CandidateProfileCursorKeyInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serializes a cursor key as a key/value pair, and both keys are always written.
 */
@Suppress("NAME_SHADOWING")
object KeyValueAdapter : Adapter<CandidateProfileCursorKeyInput> {

    /**
     * Cursor keys are only sent as input, so reading one throws.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileCursorKeyInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileCursorKeyInput) {
        val value = value
        writer.F("key")
        d_2.a.toJson(writer, customScalarAdapters, value.key)

        // The inner value property is written under the key "value".
        writer.F("value")
        d_2.a.toJson(writer, customScalarAdapters, value.value)

    }
}
