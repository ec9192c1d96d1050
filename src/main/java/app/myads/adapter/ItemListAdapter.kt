/*
 * Converts DeliveryHistoryQuery.DeliveryHistoryBulkUploads to and from JSON. Its required items
 * array is handled element by element through ItemAdapter, with each element wrapped as an object.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.norravia.myads.DeliveryHistoryQuery

object ItemListAdapter : Adapter<DeliveryHistoryQuery.DeliveryHistoryBulkUploads> {
    val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryHistoryQuery.DeliveryHistoryBulkUploads {
        var items: List<DeliveryHistoryQuery.DeliveryHistoryItem>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Neither the list nor its elements are wrapped with nullable(), so a null array
                // or a null entry is not accepted. An empty array gives an empty list.
                0 -> items = ItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The !! throws when the items key never appeared in the object.
        return DeliveryHistoryQuery.DeliveryHistoryBulkUploads(
            items = items!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryHistoryQuery.DeliveryHistoryBulkUploads) {
        writer.name("items")
        // The items array is always written, even when it is empty.
        ItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
}
