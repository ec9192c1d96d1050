package app.graphql.adapters2

import app.myads.bulk.CsvBulkActions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serialises CsvBulkActions; both fields are always written, with no presence check.
 */
object IxnoVioFilterAdapter : Adapter<CsvBulkActions> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CsvBulkActions = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: CsvBulkActions) {
        // Each key is emitted just before its value, so the two calls in each pair must stay
        // adjacent and in order.
        writer.F("filters")
        d_2.d(
            DeliveryStatusFilterAdapter
        ).toJson(writer, customScalarAdapters, value.filters)
        writer.F("delivery")
        d_2.d(
            DeliveryRequestAdapter
        ).toJson(writer, customScalarAdapters, value.delivery)
    }
}
