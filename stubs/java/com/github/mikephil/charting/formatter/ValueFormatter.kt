package com.github.mikephil.charting.formatter

/*
 * Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
 * the formatter of axis labels and point values, the members the app calls.
 */
abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()

    open fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String = getFormattedValue(value)
}
