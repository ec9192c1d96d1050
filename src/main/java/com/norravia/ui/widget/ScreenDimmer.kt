/*
 * Fills the view with the dim colour but leaves one rectangle uncovered. setClippingRect stores
 * that rectangle and requests a redraw. onDraw clips the rectangle out on either API path and
 * paints the rest. Without a rectangle, the whole view is dimmed.
 */
package com.norravia.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import uikit.ColorIds

class ScreenDimmer @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	@AttrRes defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private val dimColor: Int = ResourcesCompat.getColor(resources, ColorIds.olx_transparent_grey, null)
	private var clippingRect: Rect? = null
	/**
	 * Set by setClippingRect and cleared in onDraw, so several calls before the next draw cause
	 * only one invalidate.
	 */
	private var dirty: Boolean = false

	fun setClippingRect(clippingCoordinates: Rect) {
		clippingRect = clippingCoordinates
		if (!dirty) {
			dirty = true
			invalidate()
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		dirty = false
		clippingRect?.apply {
			when {
				Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
					canvas.clipRect(this, Region.Op.DIFFERENCE)
				}
				else -> {
					canvas.clipOutRect(this)
				}
			}

		}
		canvas.drawColor(dimColor)
	}
}
