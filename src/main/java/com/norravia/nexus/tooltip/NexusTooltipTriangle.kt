/*
 * Draws a tooltip pointer as a square Box painted with one of four triangle shapes. The shape is
 * chosen by placement and, for START and END, by layout direction. Every shape has its apex at the
 * box centre and its base along one full edge, so it covers a quarter of the square.
 */
package com.norravia.nexus.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * The base runs along the top edge. In a 20×20 box the vertices are (10,10), (0,0) and (20,0).
 * Filling closes the path back to the centre.
 */
private val triangleTopShape = GenericShape { size, _ ->
    val centerX = size.width / 2f
    val centerY = size.height / 2f

    moveTo(centerX, centerY)

    lineTo(0f, 0f)
    lineTo(size.width, 0f)
}

/**
 * The base runs along the bottom edge, from (w,h) to (0,h).
 */
private val triangleBottomShape = GenericShape { size, _ ->
    val centerX = size.width / 2f
    val centerY = size.height / 2f

    moveTo(centerX, centerY)

    lineTo(size.width, size.height)
    lineTo(0f, size.height)
}

/**
 * The base runs along the left edge, from (0,0) to (0,h).
 */
private val triangleLeftShape = GenericShape { size, _ ->
    val centerX = size.width / 2f
    val centerY = size.height / 2f

    moveTo(centerX, centerY)

    lineTo(0f, 0f)
    lineTo(0f, size.height)
}

/**
 * The base runs along the right edge, from (w,0) to (w,h).
 */
private val triangleRightShape = GenericShape { size, _ ->
    val centerX = size.width / 2f
    val centerY = size.height / 2f

    moveTo(centerX, centerY)

    lineTo(size.width, 0f)
    lineTo(size.width, size.height)
}

/**
 * Composable that draws a tooltip arrow/triangle with support for RTL (layout direction).
 *
 *
 * @param size The size of the arrow.
 * @param color The fill color of the arrow.
 * @param layoutDirection The [LayoutDirection] to apply, defaults to the current locale direction.
 */
@Composable
fun NexusTooltipArrow(
    modifier: Modifier = Modifier,
    size: Dp = NexusTheme.units.themeSpacingsUnits.space20.valueType.dp,
    color: Color,
    layoutDirection: LayoutDirection = LocalLayoutDirection.current,
    placement: NexusTooltipPlacement,
) {
    // Because the triangle is used as the background shape, only the triangle is filled and the
    // rest of the sized square stays transparent.
    Box(
        modifier = modifier
            .size(size)
            .background(color, getShapeForPlacement(placement, layoutDirection)),
    )
}

@Composable
@Preview
private fun NexusTooltipArrowPreview() {
    // Wrapping in NexusTheme is needed because the default size and the preview colour both read
    // NexusTheme values.
    NexusTheme {
        NexusTooltipArrow(
            color = NexusTheme.colors.globalColors.backgroundGlobalInverse,
            placement = NexusTooltipPlacement.START,
        )
    }
}

private fun getShapeForPlacement(
    placement: NexusTooltipPlacement,
    layoutDirection: LayoutDirection,
): Shape = when (placement) {
    NexusTooltipPlacement.TOP -> triangleTopShape
    NexusTooltipPlacement.BOTTOM -> triangleBottomShape
    // START gives the left-edge triangle in Ltr and the right-edge triangle in Rtl, and END does
    // the reverse, so the arrow mirrors with the layout.
    NexusTooltipPlacement.START -> getShapeForLayoutDirection(
        layoutDirection,
        ltr = triangleLeftShape,
        rtl = triangleRightShape,
    )

    NexusTooltipPlacement.END -> getShapeForLayoutDirection(
        layoutDirection,
        ltr = triangleRightShape,
        rtl = triangleLeftShape,
    )
}

/**
 * The when covers both LayoutDirection values, so it needs no else branch.
 */
private fun getShapeForLayoutDirection(
    layoutDirection: LayoutDirection,
    ltr: Shape,
    rtl: Shape,
): Shape = when (layoutDirection) {
    LayoutDirection.Ltr -> ltr
    LayoutDirection.Rtl -> rtl
}
