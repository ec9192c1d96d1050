/*
 * Reads and writes the top-level Data of the action-history query, whose only field is b2c. It is
 * the outer link of a chain: BulkActionsAdapter handles b2c and passes bulkActions on to
 * AdActionHistoryAdapter. Each level is wrapped in obj(), so every nested JSON object is opened
 * and closed by its parent.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveActionHistoryQuery
import com.apollographql.apollo3.api.json.JsonWriter

object B2cActionsAdapter : Adapter<AdBulkActionsRetrieveActionHistoryQuery.Data> {
    val responseNames = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AdBulkActionsRetrieveActionHistoryQuery.Data {
        var b2c: AdBulkActionsRetrieveActionHistoryQuery.B2c? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                b2c = BulkActionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as
                        AdBulkActionsRetrieveActionHistoryQuery.B2c?
                continue
            }
            // If b2c never appears, the variable stays null and Data is built with b2c = null.
            break
        }
        return AdBulkActionsRetrieveActionHistoryQuery.Data(
                b2c = b2c
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AdBulkActionsRetrieveActionHistoryQuery.Data
    ) {
        writer.name("b2c")
        BulkActionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
