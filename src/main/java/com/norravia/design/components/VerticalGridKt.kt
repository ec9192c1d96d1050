/*
 * Lays out children in a grid of equal-width columns that spans the full incoming max width. It
 * fits as many columns as minItemWidth allows, capped by maxColumns or by the child count. Each
 * child is measured once at the column width. Placement then runs left to right and top to bottom,
 * carrying the row offset and spreading the pixels left over by integer division.
 */
package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import kotlin.math.max

@Composable
fun VerticalGrid(
    minItemWidth: Dp,
    modifier: Modifier = Modifier,
    maxColumns: Int? = null,
    spacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {

    // The policy is kept across recompositions and rebuilt only when a sizing parameter changes.
    // Dp-to-pixel conversion happens inside measurement, so it uses the current density.
    val measurePolicy =
        remember(minItemWidth, maxColumns, spacing) {
            MeasurePolicy { measurables: List<Measurable>, constraints: Constraints ->
                val spacingPx = spacing.roundToPx()
                val minItemWidthPx = minItemWidth.roundToPx()
                // One spacing is added to the numerator because n items have only n-1 gaps. For
                // example, width 100, spacing 10 and minimum 20 give 110/30 = 3. With no children
                // and no maxColumns, the cap of 0 is raised back to 1.
                val columns =
                    ((constraints.maxWidth + spacingPx) / (minItemWidthPx + spacingPx))
                        .coerceAtMost(maxColumns ?: measurables.size)
                        .coerceAtLeast(1)
                val itemWidth = (constraints.maxWidth - spacingPx * (columns - 1)) / columns
                val itemConstraints = constraints.copy(minWidth = 0, maxWidth = itemWidth)
                val placeables = measurables.map { it.measure(itemConstraints) }
                val rows = ceil(placeables.size / columns.toFloat()).toInt()

                val rowHeights =
                    placeables.windowed(columns, columns, true).map { rowPlaceables ->
                        rowPlaceables.maxOf { it.height }
                    }
                // This is the integer-division remainder, always between 0 and columns-1. In the
                // example, itemWidth is (100-20)/3 = 26 and the remainder is 100-78-20 = 2, so
                // items start at x 0, 37 and 74.
                val alignmentReminder = constraints.maxWidth - itemWidth * columns - spacingPx * (columns - 1)

                val height = rowHeights.sum() + (rows - 1).coerceAtLeast(0) * spacingPx

                layout(constraints.maxWidth, height) {
                    var column = 0
                    var row = 0
                    var rowHeight = 0
                    // Leftover pixels are spread one per column, starting from the left.
                    var remainingReminder = alignmentReminder

                    placeables.forEachIndexed { index, placeable ->
                        if (index % columns == 0) {
                            // The first row stays at y 0. Each later row starts below the previous
                            // row's tallest item plus one spacing.
                            if (index >= columns) {
                                row += rowHeight + spacingPx
                            }
                            rowHeight = 0
                            column = 0
                            remainingReminder = alignmentReminder
                        }
                        rowHeight = max(rowHeight, placeable.height)
                        placeable.place(column, row)
                        column += itemWidth + spacingPx
                        if (remainingReminder > 0) {
                            remainingReminder--
                            column++
                        }
                    }
                }
            }
        }

    Layout(modifier = modifier, measurePolicy = measurePolicy, content = content)
}
