/*
 * Holds an ad's daily view and message series, plus the set of days on which the ad was promoted.
 */
package com.norravia.myads.impl.statistics

data class AdStats(
    val views: List<StatisticEntry>,
    val messages: List<StatisticEntry>,
    val promotedDays: Set<Long>,
) {

    data class StatisticEntry(
        val date: Long,
        val value: Double,
    )

}
