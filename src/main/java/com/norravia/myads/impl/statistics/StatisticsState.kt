/*
 * Models what the statistics screen shows: loading, empty, error or success. The error state still
 * carries the ad data. Success adds daily view and message lists and an optional chart event.
 */
package com.norravia.myads.impl.statistics

import com.norravia.myads.impl.statistics.ui.TotalStats

sealed class StatisticsState {

    object Loading : StatisticsState()

    object Empty : StatisticsState()

    data class StatisticsError(
        val ad: Success.AdData,
        val hasStatisticsSuccessfully: Boolean,
        val swipeRefresh: Boolean = false,
    ) : StatisticsState()

    data class Success(
        val ad: AdData,
        val views: List<List<DailyStat>>,
        val messages: List<List<DailyStat>>,
        val hasStatisticsSuccessfully: Boolean,
        val swipeRefresh: Boolean = false,
        val event: ChartEvent? = null,
    ) : StatisticsState() {

        data class AdData(
            val title: String,
            val photoUrl: String?,
            val totalStats: TotalStats,
            val promoteAction: Boolean,
            val categoryId: Int,
        )

        data class DailyStat(
            val day: String,
            val value: Long,
            val promoted: Boolean,
        )

        /**
         * The value in ChartPageSelectedWithValue is nullable, so handlers must accept a page
         * selection that carries no value.
         */
        sealed class ChartEvent {

            class ChartPageSelected(val index: Int) : ChartEvent()

            class ChartPageSelectedWithValue(val index: Int, val value: Int?) : ChartEvent()

        }

    }

}
