/*
 * Reads and writes the response data of ApplyValidationMutation as JSON. fromJson scans the
 * object's keys and hands the nested "applyValidation" object to ApplyValidationResultAdapter,
 * wrapped for object and null handling. It builds ApplyValidationData once the keys run out, and
 * toJson writes the same two keys in a fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.ApplyValidationMutation

object ApplyValidationAdapter : Adapter<ApplyValidationMutation.ApplyValidationData> {
    /**
     * Positions in this list are the indices selectName returns, so they must stay aligned with
     * the when branches below.
     */
    val RESPONSE_NAMES = listOf("applyValidation", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyValidationMutation.ApplyValidationData {
        var applyValidation: ApplyValidationMutation.ApplyValidationResult? = null
        var typename: String? = null
        while (true) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value; the
            // loop stops at the first result that is not a listed index.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> applyValidation = ApplyValidationResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // applyValidation may stay null, but the !! throws if "__typename" never appeared, e.g.
        // for {"applyValidation":null}.
        return ApplyValidationMutation.ApplyValidationData(applyValidation = applyValidation, __typename = typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplyValidationMutation.ApplyValidationData) {
        writer.name("applyValidation")
        ApplyValidationResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.applyValidation)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
