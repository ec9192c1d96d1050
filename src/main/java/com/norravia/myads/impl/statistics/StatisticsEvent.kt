/*
 * Lists the actions the statistics screen reports: screen and chart opening and closing, chart
 * paging, refresh and retry. The two paging events carry the StatisticType whose chart page
 * changed.
 */
package com.norravia.myads.impl.statistics

import com.norravia.myads.impl.statistics.datasource.StatisticType

sealed class StatisticsEvent {

    object ScreenOpened : StatisticsEvent()

    object ScreenClosed : StatisticsEvent()

    object ChartOpened : StatisticsEvent()

    data class NextChartPageNavigated(val statisticType: StatisticType) : StatisticsEvent()

    data class PreviousChartPageNavigated(val statisticType: StatisticType) : StatisticsEvent()

    object ChartClosed : StatisticsEvent()

    object Refreshed : StatisticsEvent()

    object Retried : StatisticsEvent()

}
