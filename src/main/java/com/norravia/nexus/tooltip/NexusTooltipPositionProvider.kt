/*
 * Turns tooltip placement, alignment, arrow and margin settings into a popup offset by asking two
 * per-axis calculators for x and y and joining the results. Both calculators are built once per
 * instance from the constructor values and share the derived arrowHalfSize. The start and end
 * extensions resolve a rectangle's leading and trailing edge for the layout direction. Only the x
 * calculation uses that direction.
 */
package com.norravia.nexus.tooltip

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal data class NexusTooltipPositionProvider(
    val tooltipAnchorPadding: Int,
    val tooltipPlacement: NexusTooltipPlacement,
    val tooltipAlignment: NexusTooltipAlignment,
    val arrowSize: Int,
    val arrowPadding: Int,
    val minimumDistanceToWindowEdges: Int,
) : PopupPositionProvider {
    /**
     * Distance from the tooltip's edge to its arrow's center. With integer division, arrowSize 9
     * and arrowPadding 4 give 4 + 4 = 8.
     */
    private val arrowHalfSize = (arrowSize / 2) + arrowPadding

    private val providerX = NexusTooltipPositionProviderX(
        tooltipAnchorPadding,
        tooltipPlacement,
        tooltipAlignment,
        arrowHalfSize,
        minimumDistanceToWindowEdges,
    )
    private val providerY = NexusTooltipPositionProviderY(
        tooltipAnchorPadding,
        tooltipPlacement,
        tooltipAlignment,
        arrowHalfSize,
        minimumDistanceToWindowEdges,
    )

    /**
     * Only x receives layoutDirection, since y has no leading or trailing side.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset = IntOffset(
        providerX.calculateX(
            anchorBounds = anchorBounds,
            windowSize = windowSize,
            layoutDirection = layoutDirection,
            popupContentSize = popupContentSize,
        ),
        providerY.calculateY(
            anchorBounds = anchorBounds,
            windowSize = windowSize,
            popupContentSize = popupContentSize,
        ),
    )
}

/**
 * Trailing edge is right in Ltr and left in Rtl. start below is the mirror of this.
 */
internal fun IntRect.end(layoutDirection: LayoutDirection) = when (layoutDirection) {
    LayoutDirection.Ltr -> right
    LayoutDirection.Rtl -> left
}

internal fun IntRect.start(layoutDirection: LayoutDirection) = when (layoutDirection) {
    LayoutDirection.Ltr -> left
    LayoutDirection.Rtl -> right
}
