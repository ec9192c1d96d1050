/*
 * Serializes the Hobby mutation's variables. This type is used only as input, so reading it from
 * JSON throws.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.syletia.jobs.candidateprofile.impl.InputData

/**
 * Writes the Hobby mutation's optional input variable, only when present (written from its caller
 * InputData.serializeVariables and the document's `$input: String`).
 */
internal object ConditionalInputAdapter : Adapter<InputData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputData =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputData) {
        // Optional.Absent writes nothing, so the request carries no "input" variable. Present("a")
        // writes "input": "a" and Present(null) writes "input": null, because present() unwraps
        // the Optional and NullableStringAdapter accepts null.
        if (value.input is Optional.Present) {
            writer.name("input")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.input)
        }
    }
}
