/*
 * Converts the nested applyValidation object to and from ApplyValidationResult. It reads a
 * required boolean "result" and the "__typename" string in whatever order the keys arrive, and
 * toJson writes them back in a fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.ApplyValidationMutation

object ApplyValidationResultAdapter : Adapter<ApplyValidationMutation.ApplyValidationResult> {
    val RESPONSE_NAMES = listOf("result", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyValidationMutation.ApplyValidationResult {
        var result: Boolean? = null
        var typename: String? = null
        // Each matched index fills one local, and the loop exits once selectName returns anything
        // else.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: {"result":true,"__typename":"X"} yields result = true, while a
        // body lacking "result" throws here on the !!.
        return ApplyValidationMutation.ApplyValidationResult(result = result!!, __typename = typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplyValidationMutation.ApplyValidationResult) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
