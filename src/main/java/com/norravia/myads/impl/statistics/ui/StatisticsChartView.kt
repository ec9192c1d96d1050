/*
 * Wraps a LineChart that plots daily ad statistics, one point per day with x as the list index and
 * y as the day's value. Construction inflates the layout and applies the fixed styling once in
 * init. Each setData call then rebuilds the axis labels, the data set and its colors from the
 * given list. Promoted days get blue circles, and a line segment is blue only when both of its
 * ends are promoted. Colors and the typeface are read from resources on first use.
 */
package com.norravia.myads.impl.statistics.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.norravia.myads.impl.statistics.StatisticsState
import databinding.ViewStatisticsChartBinding
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.fixeads.olxportugal.R as ColorR
import com.fixeads.olxportugal.R as FontR

class StatisticsChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order, so binding and chart must stay above the
     * init block that configures the chart.
     */
    private val binding =
        ViewStatisticsChartBinding.inflate(LayoutInflater.from(context), this, true)
    private val chart: LineChart = binding.chart

    /**
     * gridColor, textColor and typeFace are already resolved during init by configureChart;
     * defaultColor and promotedColor are resolved on the first setData.
     */
    private val defaultColor by lazy { context.getOpaqueGrey4Color() }
    private val promotedColor by lazy { context.getPrimaryBlueColor() }
    private val gridColor by lazy { context.getOpaqueGrey3Color() }
    private val textColor by lazy { context.getTextGrey4Color() }
    private val typeFace by lazy { context.getRegularTypeface() }
    private val intValuesAxisFormatter by lazy { createIntValuesAxisFormatter() }

    init {
        configureChart()
    }

    /**
     * Builds one color per line segment rather than per point. For n points it returns n - 1
     * colors, and segment i is blue only when points i and i + 1 are both promoted. For promoted
     * flags [true, true, false] the result is [blue, grey]. An empty list gives one default color,
     * and a single point gives that point's color.
     */
    private fun getPointColors(statistics: List<StatisticsState.Success.DailyStat>): List<Int> {
        return when (statistics.size) {
            0 -> return listOf(defaultColor)
            1 -> return listOf(if (statistics[0].promoted) promotedColor else defaultColor)
            else -> {
                val colors = mutableListOf<Int>()
                for (i in 0 until statistics.size - 1) {
                    val currentPromoted = statistics.getOrNull(i)?.promoted ?: false
                    val nextPromoted = statistics.getOrNull(i + 1)?.promoted ?: false
                    colors.add(if (currentPromoted && nextPromoted) promotedColor else defaultColor)
                }
                return colors
            }
        }
    }

    @Suppress("MagicNumber")
    private fun configureChart() {
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)

        chart.description = null

        chart.axisRight.isEnabled = false

        chart.setNoDataText(null)

        chart.legend.isEnabled = false

        // Leaves room below the plot for the x-axis labels drawn at the bottom.
        chart.extraBottomOffset = 12f
        // The light blue resource gets alpha 25 out of 255, so the plot background is a faint
        // tint.
        chart.setGridBackgroundColor(chart.context.getLightBlueColor())
        chart.setDrawGridBackground(true)

        val xAxis = chart.xAxis
        with(xAxis) {
            isEnabled = true
            // Granularity 1 keeps x labels on whole numbers, which is where the entries sit
            // because x is the list index.
            setGranularity(1f)
            setGranularityEnabled(true)
            setDrawGridLines(false)

            setTextSize(12f)
            position = XAxis.XAxisPosition.BOTTOM
            setGridColor(gridColor)
            setTextColor(textColor)
            typeface = typeFace
        }

        val yAxis = chart.axisLeft
        with(yAxis) {
            isEnabled = true
            // The y axis starts at zero. Together with granularity 1 and the integer formatter,
            // this keeps tick labels off fractional values.
            setAxisMinimum(0f)
            setGranularity(1f)
            setXOffset(12f)
            valueFormatter = intValuesAxisFormatter
            setGridColor(gridColor)
            setTextColor(textColor)
            setDrawGridLines(true)
            typeface = typeFace
        }
    }

    /**
     * Replaces the whole data set on each call. The x label count and label formatter are rebuilt
     * from the same list. Each day becomes an entry at (index, value), and its circle color is
     * blue when the day is promoted, grey otherwise.
     */
    fun setData(statistics: List<StatisticsState.Success.DailyStat>) {
        chart.xAxis.apply {
            setLabelCount(statistics.size)
            setCenterAxisLabels(false)
            valueFormatter = StatisticsAxisLabelFormatter(statistics)
        }

        val colors = mutableListOf<Int>()
        val entries = statistics.mapIndexed { index, stat ->
            colors.add(if (stat.promoted) promotedColor else defaultColor)
            Entry(index.toFloat(), stat.value.toFloat())
        }
        // An empty list still leaves one circle color, matching what getPointColors returns for no
        // points.
        if (colors.isEmpty()) colors.add(defaultColor)
        val dataSet = LineDataSet(entries, "Main stats").apply {
            valueFormatter = intValuesAxisFormatter
            mode = LineDataSet.Mode.LINEAR
            setLineWidth(2f)
            setCircleColors(colors)
            setCircleRadius(5f)
            // The hole radius equals the circle radius and the hole is turned off, so each point
            // is drawn as a solid dot.
            setCircleHoleRadius(5f)
            setDrawCircleHole(false)
            setDrawCircles(true)
            setColors(getPointColors(statistics))
            valueTypeface = typeFace
            setValueTextColor(textColor)
        }
        val lineData = LineData(dataSet)

        chart.data = lineData
        // Requests a redraw so the chart shows the newly assigned data.
        chart.invalidate()
    }

    companion object {
        private fun Context.getTextGrey4Color() = ContextCompat.getColor(
            this, ColorR.color.olx_grey4_opaque
        )

        private fun Context.getOpaqueGrey3Color() = ContextCompat.getColor(
            this, ColorR.color.olx_grey3_opaque
        )

        private fun Context.getOpaqueGrey4Color() = ContextCompat.getColor(
            this, ColorR.color.olx_grey4_opaque
        )

        private fun Context.getPrimaryBlueColor() = ContextCompat.getColor(
            this, ColorR.color.olx_blue_primary
        )

        private fun Context.getLightBlueColor() = ColorUtils.setAlphaComponent(
            ContextCompat.getColor(this, ColorR.color.olx_blue_light), 25
        )

        private fun Context.getRegularTypeface(): Typeface? {
            return ResourcesCompat.getFont(
                this,
                FontR.font.olx_regular
            )
        }

        private fun createIntValuesAxisFormatter() = IntegerAxisValueFormatter()
    }
}
