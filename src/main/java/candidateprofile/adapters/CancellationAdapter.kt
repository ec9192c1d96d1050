/*
 * Converts the cancellation result object of CancelApplicationMutation between JSON and
 * CancelApplicationFields. fromJson stores each known key in a local nullable variable and stops
 * when selectName reports no listed key. It builds the result only after that, so the keys may
 * arrive in any order. toJson writes the same four fields back in a fixed order under the same
 * keys. Neither method opens or closes the object, so the caller must already be positioned inside
 * it.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CancelApplicationMutation

internal object CancellationAdapter : Adapter<CancelApplicationMutation.CancelApplicationFields> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelApplicationMutation.CancelApplicationFields {
        // Each variable stays null until its key is read, and a repeated key overwrites the
        // earlier value.
        var id: String? = null
        var cancelledAt: String? = null
        var isCancelled: Boolean? = null
        var typename: String? = null

        while (true) {
            // The returned number is the key's position in RESPONSE_NAMES, so the branch numbers
            // must follow that list's order. For example, "isCancelled" is index 2. Any other
            // result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cancelledAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isCancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id, isCancelled and typename are required, so if any of those keys never appeared its !!
        // throws NullPointerException. A missing cancelledAt simply stays null.
        return CancelApplicationMutation.CancelApplicationFields(
            id = id!!,
            cancelledAt = cancelledAt,
            isCancelled = isCancelled!!,
            typename = typename!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelApplicationMutation.CancelApplicationFields) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("cancelledAt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancelledAt)
        writer.name("isCancelled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancelled)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    private val RESPONSE_NAMES = listOf("id", "cancelledAt", "isCancelled", "__typename")
}
