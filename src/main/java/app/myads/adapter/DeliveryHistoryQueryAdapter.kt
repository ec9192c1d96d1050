/*
 * Writes limit and offset for DeliveryHistoryQuery through IntAdapter, so both are non-null ints
 * and always sent, unlike the Optional variables of the other queries here.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.DeliveryHistoryQuery

/** Writes the delivery history query's variables (limit, offset). */
object DeliveryHistoryQueryAdapter {
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryHistoryQuery) {
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("offset")
        IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    }
}
