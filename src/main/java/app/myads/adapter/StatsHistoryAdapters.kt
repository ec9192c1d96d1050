/*
 * Decodes and encodes the StatsHistory query's answer as a chain of object adapters.
 * B2cStatsHistoryAdapter reads data and passes b2c to StatsHistoryB2cAdapter, which passes
 * statsHistory to StatisticsAdapter. StatisticsItemAdapter reads one entry's date, page views and
 * messages. The first two links wrap the next adapter in obj().nullable(), so each nested object
 * is read in its own object scope and a JSON null gives a null field rather than an error. toJson
 * walks the same chain downward, writing one key per level.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.StatsHistoryQuery

/*
 * Gaps filled from callers (StatsHistoryQuery, StatisticsAdapter): the response adapters of the
 * StatsHistory query, from "data" down to one day's entry.
 */
internal object B2cStatsHistoryAdapter : Adapter<StatsHistoryQuery.Data> {
    private val RESPONSE_NAMES = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsHistoryQuery.Data {
        var b2c: StatsHistoryQuery.B2c? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing b2c key leaves b2c null, just like an explicit null, so callers cannot
                // tell the two apart.
                0 -> b2c = StatsHistoryB2cAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return StatsHistoryQuery.Data(b2c)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsHistoryQuery.Data) {
        writer.name("b2c")
        StatsHistoryB2cAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}

internal object StatsHistoryB2cAdapter : Adapter<StatsHistoryQuery.B2c> {
    private val RESPONSE_NAMES = listOf("statsHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsHistoryQuery.B2c {
        var statsHistory: StatsHistoryQuery.StatsHistory? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This is the same pattern one level down: statsHistory is read by
                // StatisticsAdapter as a nullable nested object.
                0 -> statsHistory = StatisticsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return StatsHistoryQuery.B2c(statsHistory)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsHistoryQuery.B2c) {
        writer.name("statsHistory")
        StatisticsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.statsHistory)
    }
}

internal object StatisticsItemAdapter : Adapter<StatsHistoryQuery.Statistic> {
    /**
     * The JSON key is page_views with an underscore, while the Kotlin field is pageViews. toJson
     * below writes the same underscored key.
     */
    private val RESPONSE_NAMES = listOf("date", "page_views", "messages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsHistoryQuery.Statistic {
        var date: String? = null
        var pageViews: Int? = null
        var messages: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Every field here is nullable, so a missing or null date, page_views or messages
                // gives a Statistic with that field null rather than a failure.
                1 -> pageViews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> messages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return StatsHistoryQuery.Statistic(date, pageViews, messages)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsHistoryQuery.Statistic) {
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("page_views")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pageViews)
        writer.name("messages")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.messages)
    }
}
