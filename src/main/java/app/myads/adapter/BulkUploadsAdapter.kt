/*
 * Converts DeliveryHistoryQuery's response data to and from JSON. The one required field,
 * bulkUploads, is read and written as a JSON object by ItemListAdapter.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.norravia.myads.DeliveryHistoryQuery

object BulkUploadsAdapter : Adapter<DeliveryHistoryQuery.DeliveryHistoryData> {
    val RESPONSE_NAMES = listOf("bulkUploads")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryHistoryQuery.DeliveryHistoryData {
        var bulkUploads: DeliveryHistoryQuery.DeliveryHistoryBulkUploads? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter is wrapped with obj() but not nullable(), so a JSON null here is not
                // an accepted value.
                0 -> bulkUploads = ItemListAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The !! turns an absent bulkUploads key into a NullPointerException, because this field
        // is required.
        return DeliveryHistoryQuery.DeliveryHistoryData(
            bulkUploads = bulkUploads!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryHistoryQuery.DeliveryHistoryData) {
        writer.name("bulkUploads")

        // value.bulkUploads is non-null, so a full object is always written.
        ItemListAdapter.obj().toJson(writer, customScalarAdapters, value.bulkUploads)

    }
}
