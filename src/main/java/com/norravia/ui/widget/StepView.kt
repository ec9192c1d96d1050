/*
 * Square step indicator that draws a track ring and a progress arc sized to the fraction of steps
 * done, with "current/total" text centred inside. Setting currentStep updates the text at once,
 * and an ObjectAnimator then moves the arc by calling set_currentStep on each frame. Setting
 * stepsCount updates the text and redraws without animating.
 */
package com.norravia.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withSave
import uikit.ColorIds
import app.drawable.Dimens
import uikit.StyleIds

/**
 * A [View] that displays currently selected Step and total number of Steps nested within arc.
 */
class StepView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

	/**
	 * Step value the arc is drawn at. Each new animation starts from it, so an interrupted
	 * animation continues from the position on screen.
	 */
	private var animatedStep = 1f
	var currentStep = 1
		set(value) {
			field = value
			updateText()
			ObjectAnimator.ofFloat(this, "_currentStep", animatedStep, value.toFloat()).apply {
				interpolator = DecelerateInterpolator()
				start()
			}
		}
	var stepsCount = 4
		set(value) {
			field = value
			updateText()
			invalidate()
		}
	private val trackPaint = createPaint(ColorIds.olx_grey3, 3F)
	private val progressPaint = createPaint(ColorIds.olx_yellow_primary, 5F)

	init {
		TypedValue().also {
			context.theme.resolveAttribute(android.R.attr.textColorPrimary, it, true)
		}.let {
			setTextColor(it.data)
		}
		setTextAppearance(StyleIds.TextAppearance_Olx_ParagraphP7)
		letterSpacing = 0.15f
		gravity = Gravity.CENTER
		updateText()
	}

	/**
	 * Stroke width is given in dp and scaled by density; for example, 5 at density 3 gives 15 px.
	 */
	fun createPaint(@ColorRes colorRes: Int, strokeWidth: Float): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = ResourcesCompat.getColor(context.resources, colorRes, context.theme)
		style = Paint.Style.STROKE
		setStrokeWidth(strokeWidth * context.resources.displayMetrics.density)
		strokeCap = Paint.Cap.ROUND
	}

	fun updateText() {
		text = "${currentStep}/$stepsCount"
	}

	override fun onDraw(canvas: Canvas) {
		// Rotating by -90 degrees and then shifting by the width puts angle 0 at the top and makes
		// the sweep run clockwise. The text is drawn after the arcs so it sits on top.
		canvas.withSave {
			rotate(-90f)
			translate(-canvas.width.toFloat(), 0f)
			// Half of the thicker stroke keeps both rings inside the view. For example, step 2 of
			// 4 sweeps 2 / 4 × 360 = 180 degrees.
			val rOffset = progressPaint.strokeWidth / 2
			drawArc(
				rOffset,
				rOffset,
				canvas.width - rOffset,
				canvas.height - rOffset,
				0f,
				360f,
				false,
				trackPaint
			)
			drawArc(
				rOffset,
				rOffset,
				canvas.width - rOffset,
				canvas.height - rOffset,
				0f,
				animatedStep / stepsCount * 360f,
				false,
				progressPaint
			)
		}
		super.onDraw(canvas)
	}

	/**
	 * Ignores the parent's constraints and always measures a square whose side is a fixed grid
	 * dimension.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val groupHeight = context.resources.getDimensionPixelSize(Dimens.olx_grid_48)
		val height = MeasureSpec.makeMeasureSpec(groupHeight, MeasureSpec.EXACTLY)
		setMeasuredDimension(height, height)
	}

	@Suppress("unused") // Used by ObjectAnimator - do not delete!
	fun set_currentStep(name: Float) {
		animatedStep = name
		invalidate()
	}
}
