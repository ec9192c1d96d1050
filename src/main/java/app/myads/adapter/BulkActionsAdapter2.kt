/*
 * Handles the b2c object of AdBulkActionsRetrieveAllActionHistoryQuery, whose only key,
 * bulkActions, is passed to AdAllActionHistoryAdapter. Together with that adapter and
 * ActionHistoryPageAdapter, it forms the chain b2c to bulkActions to adAllActionHistory to the
 * history page. Both bulkActions and adAllActionHistory are read through nullable(), so a null at
 * either level ends the chain with a null field rather than an exception.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery.B2c
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery.BulkActions

object BulkActionsAdapter2 : Adapter<B2c> {
    val FIELD_NAMES = listOf("bulkActions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): B2c {
        var bulkActions: BulkActions? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> bulkActions =
                    AdAllActionHistoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return B2c(bulkActions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: B2c) {
        writer.name("bulkActions")
        // The bulkActions key is written even when its value is null, which mirrors the nullable
        // read above.
        AdAllActionHistoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bulkActions)
    }
}
