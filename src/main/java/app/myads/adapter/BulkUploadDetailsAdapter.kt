/*
 * Top-level data adapter of DeliveryStatusQuery. It reads the bulkUploadDetails field into a
 * DeliveryStatusData and passes the nested object to BulkUploadItemAdapter through obj() for the
 * braces and nullable() for a JSON null. toJson mirrors this with the same wrapping, writing the
 * field name first and then the value.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.DeliveryStatusQuery

internal object BulkUploadDetailsAdapter: com.apollographql.apollo3.api.Adapter<DeliveryStatusQuery.DeliveryStatusData> {
    val responseNames: List<String> = listOf("bulkUploadDetails")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryStatusQuery.DeliveryStatusData {
        // Stays null when the field is missing or JSON null, so any user of bulkUploadDetails must
        // handle null.
        var bulkUploadDetails: DeliveryStatusQuery.BulkUploadDetails? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> bulkUploadDetails = BulkUploadItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeliveryStatusQuery.DeliveryStatusData(bulkUploadDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryStatusQuery.DeliveryStatusData) {
        writer.name("bulkUploadDetails")
        BulkUploadItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bulkUploadDetails)
    }
}
