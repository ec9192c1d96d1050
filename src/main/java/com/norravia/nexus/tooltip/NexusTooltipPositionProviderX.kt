/*
 * Computes a tooltip popup's horizontal offset. calculateX picks a branch by alignment, each
 * branch switches on placement, and the result is clamped to the window minus a margin on each
 * side. Start and end alignment only shift the tooltip for TOP and BOTTOM placement. For START and
 * END placement they fall back to the middle calculation.
 */
package com.norravia.nexus.tooltip

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max
import kotlin.ranges.coerceIn

internal class NexusTooltipPositionProviderX(
    private val tooltipAnchorPadding: Int,
    private val tooltipPlacement: NexusTooltipPlacement,
    private val tooltipAlignment: NexusTooltipAlignment,
    private val arrowHalfSize: Int,
    private val minimumDistanceToWindowEdges: Int,
) {
    fun calculateX(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): Int {
        val x = when (tooltipAlignment) {
            NexusTooltipAlignment.START -> calculateXStart(anchorBounds, layoutDirection, popupContentSize)
            NexusTooltipAlignment.MIDDLE -> calculateXMiddle(anchorBounds, layoutDirection, popupContentSize)
            NexusTooltipAlignment.END -> calculateXEnd(anchorBounds, layoutDirection, popupContentSize)
        }

        val minX = minX()
        val maxX = maxX(windowSize, popupContentSize)
        // Clamping runs last, so near a window edge the tooltip can shift away from its computed
        // spot beside the anchor.
        return x.coerceIn(minX, maxX)
    }

    private fun calculateXStart(
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): Int = when (tooltipPlacement) {
        // Example: an anchor starting at 100 with width 40 and arrowHalfSize 8 gives 100 + 20 - 8
        // = 112. The point 8 px inside the tooltip's leading side then falls on the anchor's
        // center, 120.
        NexusTooltipPlacement.BOTTOM, NexusTooltipPlacement.TOP -> {
            // Put tooltip arrow's center to anchor's center
            anchorBounds.start(layoutDirection) + (anchorBounds.width / 2) - arrowHalfSize
        }

        NexusTooltipPlacement.START, NexusTooltipPlacement.END -> {
            calculateXMiddle(anchorBounds, layoutDirection, popupContentSize)
        }
    }

    private fun calculateXMiddle(
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): Int = when (tooltipPlacement) {
        // Integer division truncates. An anchor at 100 with width 40 and a popup width of 100 give
        // 100 + (-60 / 2) = 70, so both centers sit at 120.
        NexusTooltipPlacement.BOTTOM, NexusTooltipPlacement.TOP -> {
            // Put tooltip's center to anchor's center
            anchorBounds.start(layoutDirection) + ((anchorBounds.width - popupContentSize.width) / 2)
        }

        NexusTooltipPlacement.START -> {
            // Put tooltip's right edge next to anchor's left edge
            anchorBounds.start(layoutDirection) - popupContentSize.width - tooltipAnchorPadding
        }

        NexusTooltipPlacement.END -> {
            // Put tooltip's left edge next to anchor's right edge
            anchorBounds.end(layoutDirection) + tooltipAnchorPadding
        }
    }

    private fun calculateXEnd(
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): Int = when (tooltipPlacement) {
        NexusTooltipPlacement.BOTTOM, NexusTooltipPlacement.TOP -> {
            // Put tooltip arrow's center to anchor's center
            val leftEdge = anchorBounds.start(layoutDirection)
            // Mirror of the start case. With the same anchor and popup width 100, 100 + 20 - 100 +
            // 8 = 28, and 28 + 100 - 8 = 120 puts the arrow point on the anchor center.
            leftEdge + (anchorBounds.width / 2) - popupContentSize.width + arrowHalfSize
        }

        NexusTooltipPlacement.START, NexusTooltipPlacement.END -> {
            calculateXMiddle(anchorBounds, layoutDirection, popupContentSize)
        }
    }

    private fun minX() = minimumDistanceToWindowEdges

    private fun maxX(
        windowSize: IntSize,
        popupContentSize: IntSize,
    ) = (windowSize.width - popupContentSize.width).let {
        // The max keeps maxX at least minX, so coerceIn always gets a valid range. Window 300,
        // popup 290 and margin 16 give max(-6, 16) = 16, which pins x to 16.
        max(it - minimumDistanceToWindowEdges, minimumDistanceToWindowEdges)
    }
}
