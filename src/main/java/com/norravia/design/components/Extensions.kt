/*
 * Small Compose helpers that stand alone: an underline drawn behind a component's content, a
 * lazy-list item added only when a flag is set, and a click handler that shows no press
 * indication.
 */
package com.norravia.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal val DefaultStrokeWidth = 2.dp

fun Modifier.drawIndicatorLine(
    width: Dp = DefaultStrokeWidth,
    color: Color,
): Modifier = drawBehind {
    val strokePx = width.toPx()
    // Line is centered on the bottom edge shifted up by half of its stroke
    val verticalOffset = size.height - strokePx / 2

    drawLine(
        color = color,
        start = Offset(x = 0f, y = verticalOffset),
        end = Offset(x = size.width, y = verticalOffset),
        strokeWidth = strokePx,
    )
}

fun LazyListScope.itemIf(
    condition: Boolean,
    content: @Composable LazyItemScope.() -> Unit,
): Unit = if (condition) {
    item { content() }
} else {
    // no-op
}

fun Modifier.noRippleClickable(
    onClick: () -> Unit,
): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onClick() },
    )
}
