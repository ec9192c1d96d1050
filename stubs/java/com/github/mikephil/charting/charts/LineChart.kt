package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

/*
 * Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
 * a line chart that draws its data set's points joined by lines, each segment in its colour, over
 * the grid background; the members the app calls. No zoom, touch, labels or animation.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var description: Description? = Description()
    val axisRight = YAxis()
    val axisLeft = YAxis()
    val xAxis = XAxis()
    val legend = Legend()
    var extraBottomOffset: Float = 0f
    var data: LineData? = null
    private var noDataText: String? = null
    private var gridBackgroundColor: Int = 0
    private var drawGridBackground = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setPinchZoom(enabled: Boolean) = Unit

    fun setScaleEnabled(enabled: Boolean) = Unit

    fun setNoDataText(text: String?) { noDataText = text }

    fun setGridBackgroundColor(color: Int) { gridBackgroundColor = color }

    fun setDrawGridBackground(enabled: Boolean) { drawGridBackground = enabled }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = (200 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (drawGridBackground) canvas.drawColor(gridBackgroundColor)
        // With no data only the background is drawn; the library would draw the no-data text,
        // which setNoDataText stores here unused.
        val set = data?.dataSet ?: return
        val points = set.entries
        if (points.isEmpty()) return
        // Both axes span zero to the largest value, at least 1, where the library fits them to the
        // data's range: a y of 5 with a maximum of 10 sits halfway up.
        val maxY = maxOf(points.maxOf { it.y }, 1f)
        val maxX = maxOf(points.maxOf { it.x }, 1f)
        val w = width.toFloat()
        val h = height - extraBottomOffset
        fun px(x: Float) = x / maxX * w
        fun py(y: Float) = h - y / maxY * h
        paint.strokeWidth = set.mLineWidth
        for (i in 0 until points.size - 1) {
            paint.color = set.mColors[i.coerceAtMost(set.mColors.size - 1)]
            canvas.drawLine(px(points[i].x), py(points[i].y), px(points[i + 1].x), py(points[i + 1].y), paint)
        }
        if (set.mDrawCircles) {
            points.forEachIndexed { i, p ->
                paint.color = set.mCircleColors.getOrElse(i) { set.mColors[i.coerceAtMost(set.mColors.size - 1)] }
                canvas.drawCircle(px(p.x), py(p.y), set.mCircleRadius, paint)
            }
        }
    }
}
