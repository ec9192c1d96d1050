/*
 * Lays out children left to right and wraps them into rows, where each child's horizontal advance
 * is rounded up to whole columns of width maxWidth divided by columns. All children are measured
 * first. One pass then gives each child its x and y offsets. The total height comes from the last
 * row before anything is placed.
 */
package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import kotlin.math.ceil
import kotlin.math.max

@Composable
fun FlowVerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int,
    content: @Composable () -> Unit,
) {
    val measurePolicy =
        remember(columns) {
            MeasurePolicy { measurables, constraints ->
                val columnWidth = constraints.maxWidth / columns
                val measuredItems =
                    measurables.map { measurable ->
                        measurable.measure(constraints.copy(minWidth = 0))
                    }

                var currentXOffset = 0
                var currentYOffset = 0
                var rowHeight = 0
                val rowPositions =
                    measuredItems.map { placeable ->
                        val shouldPlaceInNewRow =
                            currentXOffset > 0 &&
                                    placeable.width + currentXOffset > constraints.maxWidth

                        if (shouldPlaceInNewRow) {
                            currentYOffset += rowHeight
                            currentXOffset = 0
                            rowHeight = 0
                        }

                        val item = Triple(placeable, currentXOffset, currentYOffset)
                        // Each item takes up a whole number of columns.
                        currentXOffset += ceil(placeable.width.toDouble() / columnWidth).toInt() * columnWidth
                        rowHeight = max(placeable.height, rowHeight)
                        item
                    }

                // The height comes from the last item's y plus the height of its row. With no children,
                // the height is 0.
                val totalHeight =
                    rowPositions.lastOrNull()
                        ?.let { (_, _, y) -> y + rowHeight } ?: 0

                layout(constraints.maxWidth, totalHeight) {
                    rowPositions.forEach { (placeable, x, y) ->
                        placeable.place(x, y)
                    }
                }
            }
        }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
