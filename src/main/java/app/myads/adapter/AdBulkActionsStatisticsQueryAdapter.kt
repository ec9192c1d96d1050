/*
 * Writes the single id variable of AdBulkActionsStatisticsQuery with StringAdapter, which takes a
 * non-null string, so every request carries an id.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.AdBulkActionsStatisticsQuery

/** Writes the variables of AdBulkActionsStatistics: the bulk action's id. */
object AdBulkActionsStatisticsQueryAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsStatisticsQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
