package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.StatsHistoryQuery
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps the "statistics" field of the stats history response to a nullable list of nullable
 * entries.
 */
internal object StatisticsAdapter: com.apollographql.apollo3.api.Adapter<StatsHistoryQuery.StatsHistory> {
    val responseNames: List<String> = listOf("statistics")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsHistoryQuery.StatsHistory {
        var statistics: List<StatsHistoryQuery.Statistic>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // The outer nullable allows the whole list to be null, and the inner nullable
                // allows individual entries to be null; null entries are then dropped, as the
                // model holds non-null entries.
                0 -> statistics = StatisticsItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)?.filterNotNull()
                else -> break
            }
        }
        return StatsHistoryQuery.StatsHistory(statistics)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsHistoryQuery.StatsHistory) {
        writer.name("statistics")
        // Writes the same nesting used for reading, so a round trip keeps a null list.
        StatisticsItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.statistics)
    }
}
