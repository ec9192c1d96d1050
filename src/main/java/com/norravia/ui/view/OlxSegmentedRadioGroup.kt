/*
 * Shows radio buttons in one horizontal row over a rounded outline background clipped to its
 * outline. It draws a divider between neighbouring buttons only when both share the same checked
 * and enabled state. Children's drawable states are merged into the group, and each state change
 * redraws the group so the dividers follow the selection.
 */
package com.norravia.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import app.drawable.DrawableIds

class OlxSegmentedRadioGroup(context: Context, attrs: AttributeSet) : RadioGroup(context, attrs) {

	init {
		setAddStatesFromChildren(true)
		orientation = HORIZONTAL
		background = resources.getDrawable(DrawableIds.olx_rounded_corners_outline, context.theme)
		clipToOutline = true
	}

	/**
	 * Expects a non-null dividerDrawable, which onDraw checks. Each divider is a 2-pixel strip
	 * that ends at the outer edge of the child's left margin and is inset vertically by the
	 * padding and dividerPadding.
	 */
	fun drawDividers(canvas: Canvas) {
		for (i in 0 until childCount) {
			val child = getChildAt(i)
			if (child != null && child.visibility != View.GONE && shouldDrawDivider(i)) {
				val lp = child.layoutParams as RadioGroup.LayoutParams
				val x = child.left - lp.leftMargin
				dividerDrawable.setBounds(x - 2, paddingTop + dividerPadding, x, height - paddingBottom - dividerPadding)
				dividerDrawable.draw(canvas)
			}
		}
	}

	/**
	 * Index 0 and out-of-range indices get no divider. Example: with A checked and B and C
	 * unchecked, index 1 gives false and index 2 gives true.
	 */
	fun shouldDrawDivider(index: Int): Boolean {
		if (index !in 1 until childCount) {
			return false
		}
		val previousButton = getChildAt(index - 1) as? CompoundButton
		val currentButton = getChildAt(index) as? CompoundButton
		return previousButton?.isChecked == currentButton?.isChecked && previousButton?.isEnabled == currentButton?.isEnabled
	}

	override fun drawableStateChanged() {
		super.drawableStateChanged()
		invalidate()
	}

	override fun onDraw(canvas: Canvas) {
		dividerDrawable?.let { drawDividers(canvas) }
	}
}
