/*
 * Maps the four bulk-action counters in AdBulkActionsStatisticsQuery.AdStatistics to and from a
 * JSON object. Each counter is an optional integer.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.AdBulkActionsStatisticsQuery

object CountersAdapter : Adapter<AdBulkActionsStatisticsQuery.AdStatistics> {
    /**
     * The position in this list is the index that selectName returns, and each when branch depends
     * on it. Reordering or inserting names means renumbering the branches. The JSON key
     * in_progress maps to the Kotlin property inProgress.
     */
    val RESPONSE_NAMES = listOf("total", "success", "fail", "in_progress")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionsStatisticsQuery.AdStatistics {
        var total: Int? = null
        var success: Int? = null
        var fail: Int? = null
        var inProgress: Int? = null

        // Any counter whose key never shows up stays null. For example, {"total":5,"fail":1} gives
        // total 5, success null, fail 1 and inProgress null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> fail = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> inProgress = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return AdBulkActionsStatisticsQuery.AdStatistics(
            total = total,
            success = success,
            fail = fail,
            inProgress = inProgress
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsStatisticsQuery.AdStatistics) {
        // All four keys are always written in list order, and a null counter is written as a JSON
        // null. The object above is therefore written back as
        // {"total":5,"success":null,"fail":1,"in_progress":null}.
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
