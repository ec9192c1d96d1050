package com.norravia.design.components.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * The edge of an [OlxTooltip] that carries its tip, the small triangle pointing at the anchor:
 * with [Top] the tooltip opens below the anchor, with [Bottom] above it, with [Start] after it
 * and with [End] before it. Each edge lays out the tip and the body, draws the tip and says
 * where the popup goes for a given anchor.
 */
sealed class AnchorEdge {

    /** Whether the tip sits on a horizontal edge (top or bottom) of the body. */
    internal abstract val isHorizontal: Boolean

    /**
     * Lays the [tip] against the body [content], moved along the edge by [anchorPosition] (the
     * tip's place in the popup, worked out by the position provider).
     */
    @Composable
    internal fun TooltipLayout(
        insets: WindowInsets,
        anchorPosition: DpOffset,
        tip: @Composable () -> Unit,
        content: @Composable () -> Unit,
    ) {
        val tipBox: @Composable () -> Unit = {
            Box(
                modifier = if (isHorizontal) Modifier.offset(x = anchorPosition.x)
                else Modifier.offset(y = anchorPosition.y)
            ) { tip() }
        }
        when (this) {
            Top -> Column { tipBox(); content() }
            Bottom -> Column { content(); tipBox() }
            Start -> Row { tipBox(); content() }
            End -> Row { content(); tipBox() }
        }
    }

    /** The body keeps its own size; the tip is laid out beside it, so no padding is added. */
    internal fun tipPadding(modifier: Modifier, style: TooltipStyle): Modifier = modifier

    /** The width of the tip's box: the tip's width along a horizontal edge, its height across. */
    internal fun tipLayoutWidth(tipWidth: Dp, tipHeight: Dp): Dp = if (isHorizontal) tipWidth else tipHeight

    internal fun tipLayoutHeight(tipWidth: Dp, tipHeight: Dp): Dp = if (isHorizontal) tipHeight else tipWidth

    /** Draws the tip triangle in a box of [size], its point toward the anchor. */
    internal fun buildTipPath(path: Path, size: Size, layoutDirection: LayoutDirection) {
        val rtl = layoutDirection == LayoutDirection.Rtl
        when (this) {
            Top -> {
                path.moveTo(0f, size.height)
                path.lineTo(size.width / 2f, 0f)
                path.lineTo(size.width, size.height)
            }
            Bottom -> {
                path.moveTo(0f, 0f)
                path.lineTo(size.width / 2f, size.height)
                path.lineTo(size.width, 0f)
            }
            Start, End -> {
                // The point is on the left for Start in left-to-right layouts, and for End in
                // right-to-left ones.
                val pointLeft = (this == Start) != rtl
                if (pointLeft) {
                    path.moveTo(size.width, 0f)
                    path.lineTo(0f, size.height / 2f)
                    path.lineTo(size.width, size.height)
                } else {
                    path.moveTo(0f, 0f)
                    path.lineTo(size.width, size.height / 2f)
                    path.lineTo(0f, size.height)
                }
            }
        }
        path.close()
    }

    /**
     * Where the popup's corner goes so that its tip, at the start of the tip edge, points at the
     * middle of the anchor's matching side.
     */
    internal fun calculateTipPosition(
        density: Density,
        style: TooltipStyle,
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset = with(density) {
        val tipAlong = style.arrowWidth.toPx().toInt() / 2
        when (this@AnchorEdge) {
            Top -> IntOffset(anchorBounds.center.x - tipAlong, anchorBounds.bottom)
            Bottom -> IntOffset(anchorBounds.center.x - tipAlong, anchorBounds.top - popupContentSize.height)
            Start -> IntOffset(
                if (layoutDirection == LayoutDirection.Rtl) anchorBounds.left - popupContentSize.width else anchorBounds.right,
                anchorBounds.center.y - tipAlong,
            )
            End -> IntOffset(
                if (layoutDirection == LayoutDirection.Rtl) anchorBounds.right else anchorBounds.left - popupContentSize.width,
                anchorBounds.center.y - tipAlong,
            )
        }
    }

    data object Top : AnchorEdge() {
        override val isHorizontal = true
    }

    data object Bottom : AnchorEdge() {
        override val isHorizontal = true
    }

    data object Start : AnchorEdge() {
        override val isHorizontal = false
    }

    data object End : AnchorEdge() {
        override val isHorizontal = false
    }
}
