/*
 * Reads and writes the ExecuteBulkActions result of the bulk-action mutation as a JSON object
 * holding one "id" string. fromJson matches field names against RESPONSE_NAMES and toJson
 * delegates to writeId, so both directions use the same single key.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.SubmitBulkActionMutation

object AdIdAdapter2 : Adapter<SubmitBulkActionMutation.ExecuteBulkActions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitBulkActionMutation.ExecuteBulkActions {
        var _id: String? = null
        while (true) {
            // The loop ends as soon as selectName returns anything other than 0, the index of "id"
            // in RESPONSE_NAMES.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If no "id" field was read, _id is still null and the !! throws a NullPointerException
        // instead of building an object.
        return SubmitBulkActionMutation.ExecuteBulkActions(
            id = _id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBulkActionMutation.ExecuteBulkActions) {
        writeId(writer, customScalarAdapters, value)
    }

    /**
     * The position of each name here is the number matched by the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("id")

    fun writeId(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBulkActionMutation.ExecuteBulkActions) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
