/*
 * Maps AdBulkActionsRetrieveAllActionHistoryQuery.ItemStatistics to and from JSON. The object
 * holds four optional counters under the same keys that CountersAdapter uses for AdStatistics.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery

object StatsAdapter : Adapter<AdBulkActionsRetrieveAllActionHistoryQuery.ItemStatistics> {
    /**
     * This list is separate from the one in CountersAdapter, so renaming a key here does not
     * change that adapter. The list order sets the when indices.
     */
    val RESPONSE_NAMES = listOf("total", "success", "fail", "in_progress")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionsRetrieveAllActionHistoryQuery.ItemStatistics {
        var total: Int? = null
        var success: Int? = null
        var fail: Int? = null
        var inProgress: Int? = null

        // The unlabeled break inside when ends the while loop, so reading stops at the first index
        // outside the four names.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> fail = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The JSON key in_progress fills the property inProgress.
                3 -> inProgress = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AdBulkActionsRetrieveAllActionHistoryQuery.ItemStatistics(
            total = total,
            success = success,
            fail = fail,
            inProgress = inProgress
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsRetrieveAllActionHistoryQuery.ItemStatistics) {
        // All four keys are always written, in the same order as RESPONSE_NAMES. A null counter
        // becomes a JSON null, so the example above is written with "total":null and "fail":null
        // added.
        writer.name("total")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("success")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("fail")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.fail)
        writer.name("in_progress")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.inProgress)
    }
}
