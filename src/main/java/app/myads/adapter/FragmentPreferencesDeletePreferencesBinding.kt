/*
 * Reads and writes the csvapi object of the bulk delivery opt-in answer by handing its one
 * deliveryOptIn field to IdAdapter. That adapter is wrapped so the inner value is read as its own
 * JSON object and may be null.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.SubmitBulkDeliveryOptInMutation

/**
 * The "csvapi" object of the bulk delivery opt-in mutation's answer (its one field deliveryOptIn,
 * read by IdAdapter); CsvApiAdapter names it so.
 */
object FragmentPreferencesDeletePreferencesBinding : Adapter<SubmitBulkDeliveryOptInMutation.Csvapi> {
    private val responseNames = listOf("deliveryOptIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitBulkDeliveryOptInMutation.Csvapi {
        var deliveryOptIn: SubmitBulkDeliveryOptInMutation.DeliveryOptIn? = null
        while (true) {
            // The loop ends at the first result that is not 0. A repeated deliveryOptIn key
            // overwrites the earlier value, and a missing one leaves it null.
            when (reader.selectName(responseNames)) {
                0 -> deliveryOptIn = IdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SubmitBulkDeliveryOptInMutation.Csvapi(deliveryOptIn)
    }

    /**
     * Like fromJson, this works inside an object the caller has already opened: it writes one name
     * and its value, and nothing more.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBulkDeliveryOptInMutation.Csvapi) {
        writer.name("deliveryOptIn")
        IdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deliveryOptIn)
    }
}
