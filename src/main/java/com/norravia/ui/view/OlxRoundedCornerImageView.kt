/*
 * Clips everything the view draws, background and image alike, to a rounded rectangle whose radius
 * comes from the cornerRadius attribute. The default of 0 leaves square corners. Each draw
 * rebuilds the path from the current size, so size changes are picked up. The path and rectangle
 * are reused across frames. The clip is applied before super.draw so all drawing is affected.
 */
package com.norravia.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import resources.R

/**
 * Custom view that draws rounded corners for image view.
 */
class OlxRoundedCornerImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val path = Path()

    /**
     * Bounds of the clip, set to the current size on every draw.
     */
    private val rect = RectF()

    private val cornerRadius: Float

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OlxRoundedCornerImageView, 0, 0
        )
        cornerRadius = a.getDimensionPixelSize(
            R.styleable.OlxRoundedCornerImageView_cornerRadius, 0
        ).toFloat()
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        rect.set(0F, 0F, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(path)
        super.draw(canvas)
    }
}
