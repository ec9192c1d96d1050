/*
 * Writes one filter-based bulk action as two nested objects: the filters through
 * DeliveryStatusFilterAdapter and the delivery through DeliveryRequestAdapter, each wrapped in
 * obj() so it gets its own braces. BulkActionsInputAdapter wraps this adapter the same way for
 * each element of its bulkActions list.
 */
package app.graphql.adapters2

import app.myads.bulk.CsvApiBulkActions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises CsvApiBulkActions; both fields are always written, with no presence check.
 */
internal object IxnoVioFilterAdapter : Adapter<CsvApiBulkActions> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CsvApiBulkActions = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CsvApiBulkActions) {
        writer.name("filters")
        DeliveryStatusFilterAdapter.obj().toJson(writer, customScalarAdapters, value.filters)
        writer.name("delivery")
        DeliveryRequestAdapter.obj().toJson(writer, customScalarAdapters, value.delivery)
    }
}
