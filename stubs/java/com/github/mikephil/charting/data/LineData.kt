package com.github.mikephil.charting.data

import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

/*
 * Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
 * a line chart's points and their look; the members the app calls.
 */
open class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String) {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var mode: Mode = Mode.LINEAR
    var valueFormatter: ValueFormatter? = null
    var valueTypeface: Typeface? = null
    internal var mLineWidth: Float = 1f
    internal var mColors: List<Int> = listOf(0xFF000000.toInt())
    internal var mCircleRadius: Float = 4f
    internal var mCircleHoleRadius: Float = 2f
    internal var mDrawCircleHole: Boolean = true
    internal var mDrawCircles: Boolean = true
    internal var mCircleColors: List<Int> = emptyList()
    internal var mValueTextColor: Int = 0xFF000000.toInt()

    /**
     * MPAndroidChart converts the width from dp to pixels; this stub keeps the number as given,
     * and LineChart draws with it as pixels.
     */
    fun setLineWidth(width: Float) { mLineWidth = width }

    fun setColors(colors: List<Int>) { mColors = colors }

    fun setCircleRadius(radius: Float) { mCircleRadius = radius }

    fun setCircleHoleRadius(radius: Float) { mCircleHoleRadius = radius }

    fun setDrawCircleHole(enabled: Boolean) { mDrawCircleHole = enabled }

    fun setDrawCircles(enabled: Boolean) { mDrawCircles = enabled }

    fun setCircleColors(colors: List<Int>) { mCircleColors = colors }

    fun setValueTextColor(color: Int) { mValueTextColor = color }
}

class LineData(val dataSet: LineDataSet)
