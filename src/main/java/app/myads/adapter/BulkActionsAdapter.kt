/*
 * Handles the b2c object of the action-history query, whose one nullable field, bulkActions, is
 * delegated to AdActionHistoryAdapter. B2cActionsAdapter calls this adapter inside obj(), so
 * fromJson starts inside an object that is already open and toJson writes only the field, never
 * the braces.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveActionHistoryQuery
import com.apollographql.apollo3.api.json.JsonWriter

object BulkActionsAdapter : Adapter<AdBulkActionsRetrieveActionHistoryQuery.B2c> {
    val responseNames = listOf("bulkActions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AdBulkActionsRetrieveActionHistoryQuery.B2c {
        var bulkActions: AdBulkActionsRetrieveActionHistoryQuery.BulkActions? = null
        while (true) {
            // nullable() catches a JSON null for bulkActions before AdActionHistoryAdapter runs,
            // which gives bulkActions = null.
            if (reader.selectName(responseNames) == 0) {
                bulkActions = AdActionHistoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as
                        AdBulkActionsRetrieveActionHistoryQuery.BulkActions?
                continue
            }
            break
        }
        return AdBulkActionsRetrieveActionHistoryQuery.B2c(
                bulkActions = bulkActions
            )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: AdBulkActionsRetrieveActionHistoryQuery.B2c) {
        // The name has to come before the value. The obj() wrapper then writes the braces around
        // AdActionHistoryAdapter's output.
        writer.name("bulkActions")
        AdActionHistoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bulkActions)
    }
}
