/*
 * Builds a popup tooltip and shows it next to an anchor view. createTooltipWindow inflates the
 * layout in a context themed from the background colour, sets up the title, message, close button
 * and action buttons, then passes the window to showTooltip. showTooltip fits the content into the
 * space on the chosen side of the anchor, places the window, pushes it back inside the visible
 * frame and shifts the arrow so it points at the anchor centre. Each click handler dismisses the
 * window, and the button handlers run their callback first.
 */
package com.norravia.ui.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import com.norravia.common.extensions.fromHtml
import uikit.ColorIds
import app.drawable.Dimens
import uikit.LayoutIds
import uikit.ViewIds
import theme.ThemeContextWrapper
import kotlin.math.min
import kotlin.math.roundToInt
import tooltialog.TooltialogBackground

fun createTooltipWindow(
	anchor: View,
	message: String,
	position: TooltialogPosition = TooltialogPosition.Bottom,
	@ColorRes background: Int = ColorIds.olx_blue_primary,
	@IntRange(from = 0) offset: Int = 0,
	outsideTouchable: Boolean = false,
	showCloseButton: Boolean = false,
	showButton1: Boolean = true,
	title: String? = null,
	button1: String? = null,
	button2: String? = null,
	onButton1: (() -> Unit)? = null,
	onButton2: (() -> Unit)? = null,
): PopupWindow {
	val absolutePosition = PositionAbsolute.absolute(position, anchor.layoutDirection)
	val backgroundColor = ContextCompat.getColor(anchor.context, background)
	val tooltipContext = ThemeContextWrapper.instance.createThemedContext(anchor.context, backgroundColor)
	val inflater = LayoutInflater.from(tooltipContext)
	val textSize = tooltipContext.resources.getDimension(Dimens.olx_tooltialog_text_size)

	// showTooltip casts the window background to TooltialogBackground to read its padding and set
	// the arrow offset, so this background must stay.
	val window = PopupWindow(tooltipContext).apply {
		setBackgroundDrawable(TooltialogBackground(tooltipContext, absolutePosition).apply {
			setTint(backgroundColor)
		})
		elevation = tooltipContext.resources.getDimension(Dimens.olx_tooltialog_elevation)
		PopupWindowCompat.setWindowLayoutType(this, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
		width = ViewGroup.LayoutParams.WRAP_CONTENT
		height = ViewGroup.LayoutParams.WRAP_CONTENT
	}

	val content = FrameLayout(tooltipContext).also {
		inflater.inflate(LayoutIds.olx_tooltialog, it)
	}

	// Without a title, the title view keeps the visibility it was inflated with.
	title?.let {
		content.findViewById<TextView>(android.R.id.title).apply {
			visibility = View.VISIBLE
			text = title
		}
	}

	content.findViewById<ImageButton>(ViewIds.closeButton).apply {
		visibility = if (showCloseButton) View.VISIBLE else View.GONE
		setOnClickListener { onCloseClick(window, it) }
	}

	// When the close button is shown or the first button is hidden, the button bar gets a bottom
	// margin.
	val buttonBar = content.findViewById<LinearLayout>(ViewIds.button_bar)
		.takeIf { showCloseButton || !showButton1 }?.also {
			it.layoutParams = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
				this.bottomMargin = content.resources.getDimensionPixelSize(Dimens.olx_grid_16)
			}
		}

	content.findViewById<TextView>(ViewIds.message).apply {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
		text = message.fromHtml()
	}

	// A null button1 keeps the label from the layout. The message and this button share the
	// tooltip text size.
	val firstButton = content.findViewById<Button>(ViewIds.button1).apply {
		visibility = if (showButton1) View.VISIBLE else View.GONE
		button1?.also { text = it }
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
		setOnClickListener { onButton1Click(onButton1, window, it) }
	}

	content.findViewById<Button>(ViewIds.button2).apply {
		visibility = if (button2 == null) View.GONE else View.VISIBLE
		button2?.also { text = it }
		setOnClickListener { onButton2Click(onButton2, window, it) }
	}

	// With the first button hidden, a tap anywhere on the content dismisses the tooltip.
	content.findViewById<LinearLayout>(ViewIds.tooltialog_container)
		.takeIf { !showButton1 }?.also {
			content.setOnClickListener { view -> onContainerClick(window, view) }
		}

	window.contentView = content
	window.isOutsideTouchable = outsideTouchable
	// The offset arrives in dp and is converted to pixels before positioning.
	showTooltip(window, anchor, absolutePosition, offset.dpToPx(anchor.context))
	return window
}

fun onCloseClick(window: PopupWindow, view: View) {
	window.dismiss()
}

fun onContainerClick(window: PopupWindow, view: View) {
	window.dismiss()
}

fun onButton2Click(onButton2: (() -> Unit)?, window: PopupWindow, view: View) {
	onButton2?.invoke()
	window.dismiss()
}

/**
 * The callback runs before the window is dismissed. A null callback only dismisses the window.
 */
fun onButton1Click(onButton1: (() -> Unit)?, window: PopupWindow, view: View) {
	onButton1?.invoke()
	window.dismiss()
}

private const val MAX_WINDOW_CONTENT_FRACTION = 0.7f

/**
 * Needs a window with contentView set and a TooltialogBackground, as built by createTooltipWindow.
 */
fun showTooltip(
	window: PopupWindow,
	anchor: View,
	position: PositionAbsolute,
	@IntRange(from = 0) offset: Int,
	maxSizeFraction: Float = MAX_WINDOW_CONTENT_FRACTION
) {
	val windowVisibleFrame = Rect().also { anchor.getWindowVisibleDisplayFrame(it) }
	val background = window.background as TooltialogBackground
	val preferredWindowInset = anchor.context.resources
		.getDimensionPixelSize(Dimens.olx_tooltialog_preferred_window_inset)
	val arrowRect = calculateArrowRect(anchor, windowVisibleFrame, position, background)

	// Don't let the tooltip be close to screen edges (if possible)
	// So offset it based on an "optimal" arrow position
	val safeVisibleFrame = Rect(windowVisibleFrame).apply {
		// Each side is inset by the preferred inset, but never by more than the arrow's room on
		// that side, so the arrow can still reach an anchor near an edge. Example: an inset of 48
		// and an arrowRect.left of 10 give a left inset of 10. A negative value widens the frame.
		left += min(preferredWindowInset, arrowRect.left)
		top += min(preferredWindowInset, arrowRect.top)
		right -= min(preferredWindowInset, arrowRect.right)
		bottom -= min(preferredWindowInset, arrowRect.bottom)
	}

	val anchorRectangle = getRectInWindow(anchor)
	val availableRect = Rect(safeVisibleFrame)

	// Keeps only the space on the chosen side of the anchor, past the offset. For example, Bottom
	// with anchor bottom 260 and offset 8 leaves the space from y 268 downward.
	when (position) {
		PositionAbsolute.Top -> availableRect.bottom = anchorRectangle.top - offset
		PositionAbsolute.Right -> availableRect.left = anchorRectangle.right + offset
		PositionAbsolute.Bottom -> availableRect.top = anchorRectangle.bottom + offset
		PositionAbsolute.Left -> availableRect.right = anchorRectangle.left - offset
	}

	// Takes the smaller of the free space and the fraction of the safe frame, minus the background
	// padding. Example: free width 1000 gives min(1000, 700) = 700, and 40 px of padding leaves
	// 660 for the content.
	val maxWindowContentWidth = availableRect.width()
		.coerceAtMost((safeVisibleFrame.width() * maxSizeFraction).toInt()) -
		background.getHorizontalPadding()
	val maxWindowContentHeight = availableRect.height()
		.coerceAtMost((safeVisibleFrame.height() * maxSizeFraction).toInt()) -
		background.getVerticalPadding()

	with(window.contentView) {
		measure(
			View.MeasureSpec.makeMeasureSpec(maxWindowContentWidth, View.MeasureSpec.AT_MOST),
			View.MeasureSpec.makeMeasureSpec(maxWindowContentHeight, View.MeasureSpec.AT_MOST),
		)
	}

	window.width = window.contentView.measuredWidth + background.getHorizontalPadding()
	window.height = window.contentView.measuredHeight + background.getVerticalPadding()

	var (windowX, windowY) = calculatePosition(
		width = window.width,
		height = window.height,
		anchorRect = anchorRectangle,
		position = position,
		offset = offset,
	)

	// Adjust windowX and windowY as far as possible to fit the window on the screen
	windowX = windowX
		.coerceAtLeast(safeVisibleFrame.left).coerceAtMost(safeVisibleFrame.right - window.width)
	// Both clamps apply the lower bound first, so a window larger than the frame ends up aligned
	// to its right or bottom edge.
	windowY = windowY
		.coerceAtLeast(safeVisibleFrame.top).coerceAtMost(safeVisibleFrame.bottom - window.height)

	// Now the window rectangle is arranged. Let's align the arrow with the anchor center
	val (anchorCenter, windowCenter) = when (position) {
		// Example: an anchor centre at x 200 and a window clamped to x 16 with width 400 give a
		// window centre of 216, so the arrow offset is -16.
		PositionAbsolute.Top, PositionAbsolute.Bottom ->
			anchorRectangle.centerX() to windowX + window.width / 2

		PositionAbsolute.Right, PositionAbsolute.Left ->
			anchorRectangle.centerY() to windowY + window.height / 2
	}

	// Adjust the arrow
	background.setArrowOffset(anchorCenter - windowCenter)
	// If the anchor is detached, the window is set up but not shown.
	if (anchor.isAttachedToWindow) {
		window.showAtLocation(anchor, Gravity.TOP or Gravity.LEFT, windowX, windowY)
	}
}

/**
 * Places the window beside the anchor on the given side and centres it along the other axis.
 * Example: Bottom, anchor (100, 200, 300, 260), width 400 and offset 8 give (0, 268).
 */
fun calculatePosition(
	width: Int,
	height: Int,
	anchorRect: Rect,
	position: PositionAbsolute,
	@IntRange(from = 0) offset: Int,
): Pair<Int, Int> {
	// Compute window offset
	val windowX: Int = when (position) {
		PositionAbsolute.Right -> anchorRect.right + offset
		PositionAbsolute.Left -> anchorRect.left - width - offset
		else -> anchorRect.centerX() - width / 2
	}

	val windowY: Int = when (position) {
		PositionAbsolute.Top -> anchorRect.top - height - offset
		PositionAbsolute.Bottom -> anchorRect.bottom + offset
		else -> anchorRect.centerY() - height / 2
	}
	return (windowX to windowY)
}

fun getRectInWindow(view: View): Rect {
	val location = IntArray(2).also { view.getLocationInWindow(it) }
	val left = location[0]
	val top = location[1]
	return Rect(left, top, left + view.width, top + view.height)
}

/**
 * Zero stays 0, and other values never round to 0: 0.3 px becomes 1 and -0.3 becomes -1. For
 * example, 8 dp at density 2.625 gives 21 px.
 */
fun Int.dpToPx(context: Context): Int =
	if (this == 0) {
		0
	} else {
		(this * context.resources.displayMetrics.density).let {
			if (it > 0f) {
				it.roundToInt().coerceAtLeast(1)
			} else {
				it.roundToInt().coerceAtMost(-1)
			}
		}
	}

fun Drawable.getVerticalPadding(): Int {
	val padding = Rect().also { getPadding(it) }
	return padding.top + padding.bottom
}

fun Drawable.getHorizontalPadding(): Int {
	val padding = Rect().also { getPadding(it) }
	return padding.left + padding.right
}

/**
 * For each side, gives how far the arrow may move from the anchor centre. Left and top are
 * measured from the window origin, right and bottom to the visible frame's edges. Half the arrow
 * size and the minimum arrow margin are then subtracted.
 */
fun calculateArrowRect(
	anchor: View,
	windowVisibleFrame: Rect,
	position: PositionAbsolute,
	background: TooltialogBackground,
): Rect {
	val relativeCoordinates = Rect(
		getRectInWindow(anchor).centerX(),
		getRectInWindow(anchor).centerY(),
		windowVisibleFrame.right - getRectInWindow(anchor).centerX(),
		windowVisibleFrame.bottom - getRectInWindow(anchor).centerY(),
	)

	// When position.isVertical() is true, the arrow drawable's height is used; otherwise its width
	// is used.
	val arrowSize = (if (position.isVertical()) {
		background.arrowDrawable().intrinsicHeight / 2
	} else {
		background.arrowDrawable().intrinsicWidth / 2
	}) + anchor.context.resources.getDimensionPixelSize(Dimens.olx_tooltialog_min_arrow_margin)

	return Rect(
		relativeCoordinates.left - arrowSize,
		relativeCoordinates.top - arrowSize,
		relativeCoordinates.right - arrowSize,
		relativeCoordinates.bottom - arrowSize,
	)
}
