/*
 * Draws a ProgressBar and writes its percentage as text that follows the end of the filled part.
 * Colours and text visibility are read once from theme attributes. The text paint is built lazily
 * on first use. onDraw lets the base class paint the bar, then draws the label on top. The label
 * sits inside the fill in the primary colour once the fill is wide enough, and otherwise just past
 * the fill in the secondary colour.
 */
package com.norravia.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import fonts.FontLoader
import resources.R
import styles.CompatibilitySection
import typography.R as TypographyR
import java.util.Locale

class OlxProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(
    context,
    attrs,
    CompatibilitySection.progressBarStyle
) {

    private val primaryTextColor: Int
    private val secondaryTextColor: Int
    private val textVisible: Boolean

    private val textPaint by lazy { createTextPaint(this, context) }

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OlxProgressBar,
            0, 0
        )
        primaryTextColor = a.getColor(R.styleable.OlxProgressBar_primaryProgressTextColor, Color.WHITE)
        secondaryTextColor = a.getColor(
            R.styleable.OlxProgressBar_secondaryProgressTextColor,
            Color.BLACK
        )
        textVisible = a.getBoolean(R.styleable.OlxProgressBar_progressTextVisible, true)
        a.recycle()
    }

    private fun drawProgressText(canvas: Canvas) {
        // Integer arithmetic truncates, so progress 37 with max 200 gives 3700 / 200 = 18 and the
        // text "18%".
        val progressText = String.format(Locale.US, "%d%%", progress * 100 / max)
        val textWidth = textPaint.measureText(progressText)
        val density = resources.displayMetrics.density
        val insideTextMargin = TEXT_GAP_DP * density
        // Pixels per progress unit times progress. For example, a width of 400 with no padding,
        // max 100 and progress 25 gives 100 px of fill.
        val progressLength =
            if (progress == 0) 0F
            else ((width - paddingStart - paddingEnd).toFloat() / max) * progress

        val textX: Float
        // The label fits inside when the fill covers the text plus the gap. At density 2 the gap
        // is 16 px, so 40 px of text needs 56 px. A 100 px fill places it inside at x = 100 - 40 -
        // 16 = 44.
        if (progressLength < textWidth + insideTextMargin) {
            textPaint.color = secondaryTextColor
            textX = progressLength + paddingStart + insideTextMargin
        } else {
            textPaint.color = primaryTextColor
            textX = progressLength + paddingStart - textWidth - insideTextMargin
        }
        // Ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // until the glyphs are centred vertically.
        val textY = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(progressText, textX, textY, textPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (textVisible) {
            drawProgressText(canvas)
        }
    }

    private companion object {

        const val TEXT_GAP_DP = 8

        fun createTextPaint(bar: OlxProgressBar, context: Context): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // 12 units scaled by scaledDensity, so the text follows the user's font-size setting.
            textSize = 12 * bar.resources.displayMetrics.scaledDensity
            typeface = FontLoader.loadFont(context, TypographyR.font.olx_regular)
        }
    }
}
