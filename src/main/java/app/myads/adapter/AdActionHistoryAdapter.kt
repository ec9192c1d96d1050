/*
 * Converts the bulkActions object of the action-history query between JSON and BulkActions, which
 * holds one nullable adActionHistory field. Reading and writing both go through CategoryMapper
 * wrapped in obj() and nullable(), so the nested object is opened and closed around
 * CategoryMapper, a JSON null becomes a null field, and a null field is written back as JSON null.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveActionHistoryQuery
import com.apollographql.apollo3.api.json.JsonWriter

object AdActionHistoryAdapter : Adapter<AdBulkActionsRetrieveActionHistoryQuery.BulkActions> {
    /**
     * A name's position in this list is the index selectName returns, so 0 stands for the
     * adActionHistory key.
     */
    val responseNames = listOf("adActionHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AdBulkActionsRetrieveActionHistoryQuery.BulkActions {
        var adActionHistory: AdBulkActionsRetrieveActionHistoryQuery.AdActionHistory? = null
        // Each adActionHistory key overwrites the value before it, so the last of two duplicate
        // keys wins. The loop ends as soon as selectName returns anything other than 0.
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                adActionHistory = CategoryMapper.obj().nullable().fromJson(reader, customScalarAdapters) as
                        AdBulkActionsRetrieveActionHistoryQuery.AdActionHistory?
                continue
            }
            break
        }
        return AdBulkActionsRetrieveActionHistoryQuery.BulkActions(
                adActionHistory = adActionHistory
            )
    }

    override fun toJson(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsRetrieveActionHistoryQuery.BulkActions) {
        writer.name("adActionHistory")
        CategoryMapper.obj().nullable().toJson(writer, customScalarAdapters, value.adActionHistory)
    }
}
