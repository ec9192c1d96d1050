package com.norravia.myads.impl.statistics.ui

import com.norravia.myads.impl.statistics.StatisticsState
import com.github.mikephil.charting.formatter.ValueFormatter

// Uses the axis position as an index into the items and shows that item's day label.
class StatisticsAxisLabelFormatter(
    private val items: List<StatisticsState.Success.DailyStat>
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // toInt truncates toward zero, so 2.7 maps to index 2 and -0.5 maps to index 0.
        val index = value.toInt()
        // A position outside the list gives null, and the label becomes an empty string instead of
        // throwing.
        val item = items.getOrNull(index)
        return item?.day.orEmpty()
    }
}
