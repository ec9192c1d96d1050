package tooltialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import com.norravia.ui.widget.PositionAbsolute

/**
 * A tooltialog's window background: a rounded bubble with an arrow on the side that faces the
 * anchor (a window above its anchor has the arrow at its bottom). The padding keeps the content
 * inside the bubble, clear of the arrow; [setArrowOffset] moves the arrow along its side from the
 * centre. The tint is the bubble's colour.
 */
class TooltialogBackground(context: Context, private val position: PositionAbsolute) : Drawable() {

    private val density = context.resources.displayMetrics.density
    private val arrowLength = (16 * density).toInt()
    private val arrowDepth = (8 * density).toInt()
    private val cornerRadius = 4 * density
    private val contentPadding = (12 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var arrowOffset = 0

    /** The arrow's shape alone; its intrinsic size is the arrow's along and across its side. */
    fun arrowDrawable(): Drawable {
        val vertical = position.isVertical()
        val width = if (vertical) arrowLength else arrowDepth
        val height = if (vertical) arrowDepth else arrowLength
        return ShapeDrawable(PathShape(arrowPath(0f, 0f), width.toFloat(), height.toFloat())).apply {
            intrinsicWidth = width
            intrinsicHeight = height
        }
    }

    fun setArrowOffset(offset: Int) {
        arrowOffset = offset
        invalidateSelf()
    }

    override fun getPadding(padding: Rect): Boolean {
        padding.set(contentPadding, contentPadding, contentPadding, contentPadding)
        when (position) {
            // The arrow is on the side that faces the anchor.
            PositionAbsolute.Top -> padding.bottom += arrowDepth
            PositionAbsolute.Bottom -> padding.top += arrowDepth
            PositionAbsolute.Left -> padding.right += arrowDepth
            PositionAbsolute.Right -> padding.left += arrowDepth
        }
        return true
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val body = RectF(b)
        when (position) {
            PositionAbsolute.Top -> body.bottom -= arrowDepth
            PositionAbsolute.Bottom -> body.top += arrowDepth
            PositionAbsolute.Left -> body.right -= arrowDepth
            PositionAbsolute.Right -> body.left += arrowDepth
        }
        canvas.drawRoundRect(body, cornerRadius, cornerRadius, paint)
        // The arrow's base centre, moved by the offset and kept within the bubble's straight edge.
        val half = arrowLength / 2f
        val x = (b.exactCenterX() + arrowOffset).coerceIn(body.left + cornerRadius + half, body.right - cornerRadius - half)
        val y = (b.exactCenterY() + arrowOffset).coerceIn(body.top + cornerRadius + half, body.bottom - cornerRadius - half)
        val origin = when (position) {
            PositionAbsolute.Top -> x - half to body.bottom
            PositionAbsolute.Bottom -> x - half to b.top.toFloat()
            PositionAbsolute.Left -> body.right to y - half
            PositionAbsolute.Right -> b.left.toFloat() to y - half
        }
        canvas.drawPath(arrowPath(origin.first, origin.second), paint)
    }

    /** The arrow's triangle with its bounding box at (left, top), pointing away from the bubble. */
    private fun arrowPath(left: Float, top: Float): Path = Path().apply {
        val length = arrowLength.toFloat()
        val depth = arrowDepth.toFloat()
        when (position) {
            PositionAbsolute.Top -> {
                moveTo(left, top); lineTo(left + length, top); lineTo(left + length / 2, top + depth)
            }
            PositionAbsolute.Bottom -> {
                moveTo(left, top + depth); lineTo(left + length, top + depth); lineTo(left + length / 2, top)
            }
            PositionAbsolute.Left -> {
                moveTo(left, top); lineTo(left, top + length); lineTo(left + depth, top + length / 2)
            }
            PositionAbsolute.Right -> {
                moveTo(left + depth, top); lineTo(left + depth, top + length); lineTo(left, top + length / 2)
            }
        }
        close()
    }

    override fun setTintList(tint: ColorStateList?) {
        paint.color = tint?.defaultColor ?: 0
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
