/*
 * Reads and writes one page of ad action history, a JSON object with page, total and actions, for
 * the adAllActionHistory field of AdAllActionHistoryAdapter. fromJson fills one local per key as
 * the keys arrive in any order, then builds AdAllActionHistory once selectName stops matching;
 * toJson writes the three keys back in a fixed order. Each action entry goes to
 * ActionHistoryItemAdapter wrapped in obj() and list(), so those wrappers consume the array and
 * object brackets.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery.AdAllActionHistory

object ActionHistoryPageAdapter : Adapter<AdAllActionHistory> {
    /**
     * Each name's position in this list is the index matched in fromJson's when, so reordering or
     * inserting a name changes which variable each key lands in.
     */
    val FIELD_NAMES = listOf("page", "total", "actions")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdAllActionHistory {
        var page: Int? = null
        var total: Int? = null
        var actions: List<AdBulkActionsRetrieveAllActionHistoryQuery.Action>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> page = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> actions = ActionHistoryItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three keys are required: if any of them never arrived, the !! on it throws
        // NullPointerException instead of building a partial page.
        return AdAllActionHistory(
            page!!,
            total!!,
            actions!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AdAllActionHistory
    ) {
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("actions")
        ActionHistoryItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.actions)
    }
}
