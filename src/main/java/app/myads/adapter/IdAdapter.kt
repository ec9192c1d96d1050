/*
 * Reads and writes a DeliveryOptIn object of the bulk delivery opt-in mutation, which holds one
 * required id string.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.SubmitBulkDeliveryOptInMutation
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter : Adapter<SubmitBulkDeliveryOptInMutation.DeliveryOptIn> {
    val responseNames = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitBulkDeliveryOptInMutation.DeliveryOptIn {
        // Nullable only while parsing. The !! below throws a NullPointerException if no id key was
        // read, so the response has to contain it.
        var id: String? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                id = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                continue
            }
            break
        }
        return SubmitBulkDeliveryOptInMutation.DeliveryOptIn(
                id = id!!
            )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: SubmitBulkDeliveryOptInMutation.DeliveryOptIn) {
        writer.name("id")
        // value.id goes straight to StringAdapter, so the id is written as a JSON string.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
