/*
 * Maps the bulkActions object, whose only key is adAllActionHistory, to BulkActions and back. It
 * sits between BulkActionsAdapter2 above and ActionHistoryPageAdapter below. Reading hands the
 * nested page to ActionHistoryPageAdapter, and writing always emits the key, with JSON null when
 * there is no history.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery.AdAllActionHistory
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery.BulkActions

object AdAllActionHistoryAdapter : Adapter<BulkActions> {
    val FIELD_NAMES = listOf("adAllActionHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkActions {
        var adAllActionHistory: AdAllActionHistory? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // With nullable(), a JSON null here gives a null field. A key that never appears
                // also leaves the field null, because the local starts as null and no !! is
                // applied to it.
                0 -> adAllActionHistory =
                    ActionHistoryPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return BulkActions(adAllActionHistory)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActions) {
        writer.name("adAllActionHistory")
        ActionHistoryPageAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.adAllActionHistory)
    }
}
