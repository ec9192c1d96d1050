/*
 * Converts one delivery history item between JSON and DeliveryHistoryQuery.DeliveryHistoryItem.
 * fromJson gathers id, createdAt and status by name into nullable locals, then builds the item
 * from them. toJson writes the same three keys in a fixed order, with status going through
 * B2CBulkStatusAdapter in both directions.
 */
package app.myads.adapter

import app.graphql.adapters2.B2CBulkStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.DeliveryHistoryQuery
import com.norravia.myads.type.B2CBulkStatus

/** One delivery history item (id, createdAt, status) of the delivery history query's answer (ItemListAdapter). */
object ItemAdapter : Adapter<DeliveryHistoryQuery.DeliveryHistoryItem> {
    private val responseNames = listOf("id", "createdAt", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryHistoryQuery.DeliveryHistoryItem {
        var id: String? = null
        var createdAt: String? = null
        var status: B2CBulkStatus? = null
        while (true) {
            // Keys are matched by name, so their order in the JSON does not matter. For
            // {"status":…,"id":"a","createdAt":"b"}, selectName yields 2, then 0, then 1, then a
            // value outside 0..2 that reaches else and breaks the loop.
            when (reader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> status = B2CBulkStatusAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three fields are required. If any key never arrived, its local is still null and !!
        // throws NullPointerException instead of returning a partial item.
        return DeliveryHistoryQuery.DeliveryHistoryItem(id!!, createdAt!!, status!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryHistoryQuery.DeliveryHistoryItem) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("createdAt")
        StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("status")
        B2CBulkStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
