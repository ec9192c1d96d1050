/*
 * Computes the tooltip popup's vertical offset the same way the horizontal calculator does, with
 * top and bottom in place of start and end. Alignment picks the branch, placement picks the
 * formula, and the result is clamped into the window margins. Layout direction plays no part here.
 */
package com.norravia.nexus.tooltip

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.ranges.coerceIn

internal class NexusTooltipPositionProviderY(
    private val tooltipAnchorPadding: Int,
    private val tooltipPlacement: NexusTooltipPlacement,
    private val tooltipAlignment: NexusTooltipAlignment,
    private val arrowHalfSize: Int,
    private val minimumDistanceToWindowEdges: Int,
) {
    fun calculateY(
        anchorBounds: IntRect,
        windowSize: IntSize,
        popupContentSize: IntSize,
    ): Int {
        val y = when (tooltipAlignment) {
            NexusTooltipAlignment.START -> calculateYStart(anchorBounds, popupContentSize)
            NexusTooltipAlignment.MIDDLE -> calculateYMiddle(anchorBounds, popupContentSize)
            NexusTooltipAlignment.END -> calculateYEnd(anchorBounds, popupContentSize)
        }

        val minY = minY()
        val maxY = maxY(windowSize, popupContentSize)
        // Clamping can move a TOP tooltip that would leave the window down, toward or over the
        // anchor.
        return y.coerceIn(minY, maxY)
    }

    private fun calculateYStart(
        anchorBounds: IntRect,
        popupContentSize: IntSize,
    ): Int = when (tooltipPlacement) {
        NexusTooltipPlacement.START, NexusTooltipPlacement.END -> {
            // Put arrow's center to anchor's center
            anchorBounds.top + (anchorBounds.height / 2) - arrowHalfSize
        }

        NexusTooltipPlacement.TOP, NexusTooltipPlacement.BOTTOM -> {
            calculateYMiddle(anchorBounds, popupContentSize)
        }
    }

    private fun calculateYMiddle(
        anchorBounds: IntRect,
        popupContentSize: IntSize,
    ): Int = when (tooltipPlacement) {
        NexusTooltipPlacement.START, NexusTooltipPlacement.END -> {
            // Put tooltip's center to anchor's center
            anchorBounds.top + (anchorBounds.height / 2) - (popupContentSize.height / 2)
        }

        NexusTooltipPlacement.TOP -> {
            // Put tooltip's bottom edge next to anchor's top edge
            anchorBounds.top - popupContentSize.height - tooltipAnchorPadding
        }

        NexusTooltipPlacement.BOTTOM -> {
            // Put tooltip's top edge next to anchor's bottom edge
            anchorBounds.bottom + tooltipAnchorPadding
        }
    }

    private fun calculateYEnd(
        anchorBounds: IntRect,
        popupContentSize: IntSize,
    ): Int = when (tooltipPlacement) {
        NexusTooltipPlacement.START, NexusTooltipPlacement.END -> {
            // Put arrow's center to anchor's center
            val topEdge = anchorBounds.top
            // Popup height 40 gives 50 + 15 - 40 + 8 = 33. The point 8 px above its bottom, 33 +
            // 40 - 8 = 65, then meets the anchor center.
            topEdge + (anchorBounds.height / 2) - popupContentSize.height + arrowHalfSize
        }

        NexusTooltipPlacement.TOP, NexusTooltipPlacement.BOTTOM -> {
            calculateYMiddle(anchorBounds, popupContentSize)
        }
    }

    private fun minY() = minimumDistanceToWindowEdges

    private fun maxY(
        windowSize: IntSize,
        popupContentSize: IntSize,
    ) = (windowSize.height - popupContentSize.height).let {
        // Like maxX, this never drops below minY, so coerceIn gets a valid range even when the
        // popup is taller than the window.
        max(it - minimumDistanceToWindowEdges, minimumDistanceToWindowEdges)
    }
}
