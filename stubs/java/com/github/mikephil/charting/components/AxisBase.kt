package com.github.mikephil.charting.components

import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

/*
 * Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
 * a chart's component and axis settings, kept for LineChart's drawing; the members the app calls.
 */
open class ComponentBase {
    var isEnabled: Boolean = true
    var typeface: Typeface? = null
    internal var mTextSize: Float = 10f
    internal var mTextColor: Int = 0xFF000000.toInt()
    internal var mXOffset: Float = 5f

    /**
     * The library clamps the size to 6 to 24 and converts it from dp to pixels; this stub stores
     * the value as given.
     */
    fun setTextSize(size: Float) { mTextSize = size }

    fun setTextColor(color: Int) { mTextColor = color }

    fun setXOffset(offset: Float) { mXOffset = offset }
}

open class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter? = null
    internal var mGranularity: Float = 1f
    internal var mGranularityEnabled: Boolean = false
    internal var mDrawGridLines: Boolean = true
    internal var mGridColor: Int = 0xFFCCCCCC.toInt()
    internal var mAxisMinimum: Float? = null
    internal var mLabelCount: Int = 6
    internal var mCenterAxisLabels: Boolean = false

    /**
     * MPAndroidChart also turns granularity on here; this stub leaves mGranularityEnabled as it
     * was.
     */
    fun setGranularity(value: Float) { mGranularity = value }

    fun setGranularityEnabled(enabled: Boolean) { mGranularityEnabled = enabled }

    fun setDrawGridLines(enabled: Boolean) { mDrawGridLines = enabled }

    fun setGridColor(color: Int) { mGridColor = color }

    fun setAxisMinimum(min: Float) { mAxisMinimum = min }

    fun setLabelCount(count: Int) { mLabelCount = count }

    fun setCenterAxisLabels(enabled: Boolean) { mCenterAxisLabels = enabled }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position: XAxisPosition = XAxisPosition.TOP
}

class YAxis : AxisBase()

class Legend : ComponentBase()

class Description : ComponentBase()
