package com.norravia.design.components.tooltip

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Calculates the tooltip position from the anchor edge and reports the tip offset
 * relative to the positioned tooltip through [updateTipOffset].
 */
internal class TooltipPositionProvider(
    private val density: Density,
    private val windowInsets: WindowInsets,
    private val anchorEdge: AnchorEdge,
    private val tooltipStyle: TooltipStyle,
    private val offset: DpOffset,
    private val spacing: Dp,
    private val updateTipOffset: (DpOffset) -> Unit,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // The tip point comes from the anchor edge before any offset or window clamping is
        // applied.
        val registeredTipRect = anchorEdge.calculateTipPosition(
            density,
            tooltipStyle,
            anchorBounds,
            layoutDirection,
            popupContentSize,
        )

        // apply the configured offset to the tip position

        val tipOffset = registeredTipRect + IntOffset(
            x = with(density) { offset.x.toPx().toInt() },
            y = with(density) { offset.y.toPx().toInt() },
        )

        // position the content inside the window

        val tooltipOffset = popupPosition(
            density,
            layoutDirection,
            tipOffset,
            windowInsets,
            spacing,
            popupContentSize,
            windowSize,
        )

        // calculate how to position the tooltip tip now to have it point to the anchor

        updateTipOffset(
            if (layoutDirection == LayoutDirection.Rtl) {
                // In RTL the x difference is reversed so the tip offset is measured from the
                // tooltip's start edge, which lies on the right.
                DpOffset(
                    x = with(density) { (tooltipOffset.x - tipOffset.x).toDp() },
                    y = with(density) { (tipOffset.y - tooltipOffset.y).toDp() },
                )
            } else {
                // Example: tip at x=300, tooltip placed at x=220 gives a tip offset of 80 px,
                // converted to dp.
                DpOffset(
                    x = with(density) { (tipOffset.x - tooltipOffset.x).toDp() },
                    y = with(density) { (tipOffset.y - tooltipOffset.y).toDp() },
                )
            },
        )

        // The tip offset is reported before returning, so callers see it for this exact placement.
        return IntOffset(tooltipOffset.x, tooltipOffset.y)
    }
}
