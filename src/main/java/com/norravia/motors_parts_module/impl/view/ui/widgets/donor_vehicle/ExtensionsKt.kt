package com.norravia.motors_parts_module.impl.view.ui.widgets.donor_vehicle

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a horizontal line of [lineWidth] across the full width of the component, behind its content.
 */
internal fun Modifier.drawIndicatorLine(
    lineWidth: Float = 2.dp.value,
    color: Color,
) = drawBehind {
    // lineWidth is in dp, converted to pixels: 2 at density 3 gives 6px.
    val lineWidthPx = lineWidth * (density)
    // Two stroke widths above the bottom edge: height 100px with 6px stroke gives 88.
    val verticalOffset = size.height - lineWidthPx * 2

    drawLine(
        color = color,
        start = Offset(0f, verticalOffset),
        end = Offset(size.width, verticalOffset),
        strokeWidth = lineWidthPx,
    )
}
