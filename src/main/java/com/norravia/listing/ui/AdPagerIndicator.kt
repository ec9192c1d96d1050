/*
 * Draws a horizontal row of ring-shaped page dots on a Canvas. AdPagerIndicator passes the pager's
 * current page to Indicator, which makes the Canvas full width and indicatorSize tall and hands
 * the drawing to drawIndicators. That function shifts the row toward the middle and strokes one
 * circle per index, with a thicker stroke for the selected index.
 */
package com.norravia.listing.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxColors

/**
 * Only currentPage is read from the pager, so the number of dots comes from indicatorCount. If
 * currentPage is at or past that count, no dot is drawn as selected.
 */
@Composable
fun AdPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    indicatorCount: Int,
    unselectedColor: Color = OlxColors.paletteColor31,
    selectedColor: Color = OlxColors.paletteColor31,
) = Indicator(
    modifier = modifier,
    count = indicatorCount,
    selectedIndex = pagerState.currentPage,
    unselectedColor = unselectedColor,
    selectedColor = selectedColor
)


@Composable
fun Indicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    unselectedColor: Color,
    selectedColor: Color
) = Canvas(
    modifier = modifier
        .fillMaxWidth()
        .height(indicatorSize)
) {
    drawIndicators(count, selectedIndex, selectedColor, unselectedColor)
}

private fun DrawScope.drawIndicators(
    count: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unselectedColor: Color
) {
    // This is the width of the whole row and drives the left shift below. For example, a count of
    // 3 gives 3 × 8dp + 2 × 8dp = 40dp.
    val indicatorsSize = indicatorSize.toPx() * count +
            (indicatorSpacing.toPx() * (count - 1))
    val centerY = size.height / 2

    // Shift the row of indicators so it is horizontally centered
    translate(left = (size.width - indicatorsSize) / 2f) {
        for (i in 0 until count) {
            if (i == selectedIndex) {
                val strokeWidth = selectedStrokeWidth.toPx()

                // A stroke is centred on the circle's path, so subtracting the stroke width keeps
                // the ring inside the canvas height. With an 8dp height and a 3dp stroke, the
                // radius is 2.5dp and the outer edge reaches 4dp, the same as an unselected ring
                // (3.5dp + 0.5dp).
                drawCircle(
                    brush = SolidColor(selectedColor),
                    radius = (size.height - strokeWidth) / 2,
                    center = Offset(
                        indicatorOffsetX(i),
                        centerY
                    ),
                    style = Stroke(width = strokeWidth)
                )
            } else {
                val strokeWidth = unselectedStrokeWidth.toPx()

                drawCircle(
                    brush = SolidColor(unselectedColor),
                    radius = (size.height - strokeWidth) / 2,
                    center = Offset(
                        indicatorOffsetX(i),
                        centerY
                    ),
                    style = Stroke(width = strokeWidth)
                )
            }
        }
    }
}

/**
 * Gives the centre x of a dot. Index 0 sits at 0 and index 2 at 2 × 8dp + 2 × 8dp = 32dp, so the
 * centres step by size plus spacing.
 */
private fun Density.indicatorOffsetX(index: Int): Float =
    index * indicatorSize.toPx() + (index.takeIf { it >= 1 } ?: 0) * indicatorSpacing.toPx()

private val indicatorSpacing = 8.dp

private val indicatorSize = 8.dp

private val unselectedStrokeWidth = 1.dp

private val selectedStrokeWidth = 3.dp
