/*
 * Converts one bulk-action history entry between JSON and
 * AdBulkActionsRetrieveAllActionHistoryQuery.Action. fromJson reads names in any order into
 * locals, then builds the Action and requires all five fields; toJson writes the same five names
 * in a fixed order. The id and created_at values go through StringAdapter, the action type and
 * status through their own adapters, and the counts through StatsAdapter wrapped by obj().
 */
package app.myads.adapter

import app.graphql.adapters2.AdBulkActionStatusAdapter
import app.graphql.adapters2.AdBulkActionTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery
import com.norravia.myads.type.AdBulkActionStatus
import com.norravia.myads.type.AdBulkActionType

/** Reads one entry of the bulk-action history: id, action, status, created_at and its counts. */
object ActionHistoryItemAdapter : Adapter<AdBulkActionsRetrieveAllActionHistoryQuery.Action> {
    /**
     * The order here fixes the indexes fromJson switches on: 0 is id and 4 is itemStatistics.
     */
    private val RESPONSE_NAMES = listOf("id", "action", "status", "created_at", "itemStatistics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionsRetrieveAllActionHistoryQuery.Action {
        var id: String? = null
        var action: AdBulkActionType? = null
        var status: AdBulkActionStatus? = null
        var createdAt: String? = null
        var itemStatistics: AdBulkActionsRetrieveAllActionHistoryQuery.ItemStatistics? = null
        while (true) {
            // The loop stops on the first index outside 0 to 4, and a name seen twice keeps its
            // last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> action = AdBulkActionTypeAdapter.fromJson(reader, customScalarAdapters)
                2 -> status = AdBulkActionStatusAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> itemStatistics = StatsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws NullPointerException if that field never appeared, so an entry missing,
        // for example, created_at fails here.
        return AdBulkActionsRetrieveAllActionHistoryQuery.Action(id!!, action!!, status!!, createdAt!!, itemStatistics!!)
    }

    /**
     * Writes names and values only; opening and closing the object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsRetrieveAllActionHistoryQuery.Action) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("action")
        AdBulkActionTypeAdapter.toJson(writer, customScalarAdapters, value.action)
        writer.name("status")
        AdBulkActionStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("created_at")
        StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("itemStatistics")
        StatsAdapter.obj().toJson(writer, customScalarAdapters, value.itemStatistics)
    }
}
