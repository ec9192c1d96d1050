package com.norravia.myads

import app.myads.adapter.B2cStatsHistoryAdapter
import app.myads.adapter.StatisticsPeriodAdapter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2

/**
 * Apollo query for daily statistics of one ad over the given period.
 */
data class StatsHistoryQuery(
    val id: String,
    val period: Int
) : d0_2<StatsHistoryQuery.Data> {
    // query document
    override fun c() = Companion.document()

    // operation name
    override fun d() = "StatsHistory"

    /**
     * Persisted-query hash for this document; any edit to the query string requires a new one.
     */
    override fun id(): String = "170b0932777a2c4ea96611e47115e10c77918cf47d07299d3ba1069f1f8e739d"

    // writes the query variables
    override fun a(writer: w6.d_2, customScalarAdapters: n_2) {
        StatisticsPeriodAdapter.write(writer, customScalarAdapters, this)
    }

    // response adapter
    override fun b(): b_2<Data> = d_2.d(B2cStatsHistoryAdapter, false)

    data class StatsHistory(val statistics: List<Statistic>?)

    /**
     * One entry per date; page_views and messages are nullable, so missing counts arrive as null
     * rather than zero.
     */
    data class Statistic(
        val date: String?,
        val page_views: Int?,
        val messages: Int?
    )

    data class B2c(val statsHistory: StatsHistory?)

    data class Data(val b2c: B2c?) : z_2.a_2

    companion object {
        /**
         * statistics is nested under statsHistory, giving two nullable levels before the list is
         * reached.
         */
        fun document(): String =
            "query StatsHistory(${'$'}id: String!, ${'$'}period: Int!) { b2c { statsHistory(adId: ${'$'}id, period: ${'$'}period) { statistics { date page_views messages } } } }"
    }
}
