package com.norravia.myads.impl.statistics.ui

/** An ad's totals as the statistics header shows them; [loadStatsFlag] is false when they didn't load. */
data class TotalStats(
    val totalRepliesCount: Int,
    val totalViewsCount: Int,
    val totalPhonesViews: Int,
    val totalInterestedStat: Int,
    val loadStatsFlag: Boolean,
) {
    fun hasData(): Boolean = loadStatsFlag

    fun messages(): Int = totalRepliesCount

    fun views(): Int = totalViewsCount

    fun phone(): Int = totalPhonesViews

    fun observed(): Int = totalInterestedStat
}
