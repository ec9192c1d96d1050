/*
 * Models the StatsHistory query, which asks for per-date statistics of one ad over a period.
 * Writing the id and period variables is handed to StatisticsPeriodAdapter with the whole query
 * object. B2cStatsHistoryAdapter parses the reply into Data through the nullable levels b2c and
 * statsHistory, down to a nullable list of Statistic rows.
 */
package com.norravia.myads

import app.myads.adapter.B2cStatsHistoryAdapter
import app.myads.adapter.StatisticsPeriodAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class StatsHistoryQuery(
    val id: String,
    val period: Int
) : Query<StatsHistoryQuery.Data> {
    // query document
    override fun document() = Companion.document()

    // operation name
    override fun name() = "StatsHistory"

    override fun id(): String = "170b0932777a2c4ea96611e47115e10c77918cf47d07299d3ba1069f1f8e739d"

    // writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        StatisticsPeriodAdapter.toJson(writer, customScalarAdapters, this)
    }

    // response adapter
    override fun adapter(): Adapter<Data> = B2cStatsHistoryAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    data class StatsHistory(val statistics: List<Statistic>?)

    /**
     * There is one row per entry of statistics. The document selects date, page_views and
     * messages, all three are nullable, and date stays a raw string rather than a parsed date.
     */
    data class Statistic(
        val date: String?,
        val pageViews: Int?,
        val messages: Int?
    )

    data class B2c(val statsHistory: StatsHistory?)

    data class Data(val b2c: B2c?) : Query.Data

    companion object {
        fun document(): String =
            "query StatsHistory(${'$'}id: String!, ${'$'}period: Int!) { b2c { statsHistory(adId: ${'$'}id, period: ${'$'}period) { statistics { date page_views messages } } } }"
    }
}
