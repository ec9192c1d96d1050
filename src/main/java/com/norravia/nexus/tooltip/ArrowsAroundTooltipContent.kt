/*
 * Lays out a tooltip body with at most one arrow beside it. A Column holds an optional arrow, a
 * Row and another optional arrow, and the Row holds an optional arrow, the Surface body and
 * another optional arrow. Each of the four branches tests a different value of the same placement,
 * so no more than one arrow draws. Two private helpers turn the shared alignment value into a
 * Column or Row alignment for the arrow, and a preview renders one setup.
 */
package com.norravia.nexus.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Renders the tooltip body inside a [Surface] with a single arrow on one of its sides.
 *
 * Which side gets the arrow depends on [NexusTooltipParameters.placement]: BOTTOM puts it above
 * the body, END before it, START after it and TOP below it. The arrow's position along that side
 * follows [NexusTooltipParameters.alignment].
 */
@Composable
fun ArrowsAroundTooltipContent(
    parameters: NexusTooltipParameters,
    color: Color,
    tooltipShape: Shape,
    arrowSize: Dp = NexusTheme.units.themeSpacingsUnits.space20.valueType.dp,
    arrowPadding: Dp = NexusTheme.units.themeSpacingsUnits.space4.valueType.dp,
    tooltipContent: @Composable () -> Unit,
) {
    // The Column is as wide as its widest child, normally the Row, so a top or bottom arrow is
    // aligned against the body's width. For an 80dp body, a 20dp arrow and 4dp padding, END puts
    // the padded 28dp box at 52 to 80dp and the arrow itself at 56 to 76dp.
    Column {
        if (parameters.placement == NexusTooltipPlacement.BOTTOM) {
            NexusTooltipArrow(
                modifier =
                    Modifier
                        .padding(horizontal = arrowPadding)
                        .align(getArrowHorizontalAlignment(parameters.alignment)),
                size = arrowSize,
                color = color,
                placement = parameters.placement,
            )
        }

        // The Row is as tall as the taller of the body and the arrow plus twice its padding, so a
        // side arrow is aligned within that height.
        Row {
            if (parameters.placement == NexusTooltipPlacement.END) {
                NexusTooltipArrow(
                    modifier =
                        Modifier
                            .padding(vertical = arrowPadding)
                            .align(getArrowVerticalAlignment(parameters.alignment)),
                    size = arrowSize,
                    color = color,
                    placement = parameters.placement,
                )
            }
            // Tooltip body.
            Surface(
                shape = tooltipShape,
                color = color,
            ) {
                // The Surface passes no content color, so the content gets Material3's default
                // content color for the tooltip color.
                tooltipContent()
            }
            if (parameters.placement == NexusTooltipPlacement.START) {
                NexusTooltipArrow(
                    modifier =
                        Modifier
                            .padding(vertical = arrowPadding)
                            .align(getArrowVerticalAlignment(parameters.alignment)),
                    size = arrowSize,
                    color = color,
                    placement = parameters.placement,
                )
            }
        }

        if (parameters.placement == NexusTooltipPlacement.TOP) {
            NexusTooltipArrow(
                modifier =
                    Modifier
                        .padding(horizontal = arrowPadding)
                        .align(getArrowHorizontalAlignment(parameters.alignment)),
                size = arrowSize,
                color = color,
                placement = parameters.placement,
            )
        }
    }
}

/** Maps the cross-axis alignment to a horizontal alignment used by top/bottom arrows. */
private fun getArrowHorizontalAlignment(alignment: NexusTooltipAlignment): Alignment.Horizontal =
    when (alignment) {
        // Alignment.Start follows the layout direction, so in a right-to-left layout START and END
        // arrows swap sides.
        NexusTooltipAlignment.START -> Alignment.Start
        NexusTooltipAlignment.MIDDLE -> Alignment.CenterHorizontally
        NexusTooltipAlignment.END -> Alignment.End
    }

/** Maps the cross-axis alignment to a vertical alignment used by start/end arrows. */
private fun getArrowVerticalAlignment(alignment: NexusTooltipAlignment): Alignment.Vertical =
    when (alignment) {
        // A vertical side has no layout direction, so START always means top and END always means
        // bottom.
        NexusTooltipAlignment.START -> Alignment.Top
        NexusTooltipAlignment.MIDDLE -> Alignment.CenterVertically
        NexusTooltipAlignment.END -> Alignment.Bottom
    }

/**
 * Renders the preview twice, once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
private fun ArrowsAroundTooltipContentPreview() {
    // NexusTheme supplies the units and colors read by the default arrow size and padding and by
    // the arguments below.
    NexusTheme {
        // TOP with MIDDLE draws the arrow centered below a fixed 80 by 40 dp body.
        ArrowsAroundTooltipContent(
            parameters =
                buildNexusTooltipParameters(
                    placement = NexusTooltipPlacement.TOP,
                    alignment = NexusTooltipAlignment.MIDDLE,
                ),
            color = NexusTheme.colors.globalColors.backgroundGlobalInverse,
            tooltipShape = RoundedCornerShape(NexusTheme.units.borderRadiusesUnits.radiusSmall.valueType.dp),
            tooltipContent = {
                Spacer(
                    modifier =
                        Modifier
                            .size(width = 80.dp, height = 40.dp)
                            .background(color = NexusTheme.colors.globalColors.backgroundBrandPrimary),
                )
            },
        )
    }
}
