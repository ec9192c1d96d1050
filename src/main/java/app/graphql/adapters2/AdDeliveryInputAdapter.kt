/*
 * Writes one manual delivery action as JSON fields: the ad id as an integer, then the delivery
 * nested as its own object through DeliveryRequestAdapter. It emits names and values but not the
 * enclosing braces, so callers wrap it with obj(), as BulkActionsInputAdapter does for its
 * manualActions list.
 */
package app.graphql.adapters2

import app.myads.bulk.CsvApiManualActions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AdDeliveryInputAdapter : Adapter<CsvApiManualActions> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CsvApiManualActions = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CsvApiManualActions
    ) {
        writer.name("adId")
        IntAdapter.toJson(writer, customScalarAdapters, value.adId)
        writer.name("delivery")
        DeliveryRequestAdapter.obj().toJson(writer, customScalarAdapters, value.delivery)
    }
}
