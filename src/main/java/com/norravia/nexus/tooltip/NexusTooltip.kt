/*
 * Builds a themed text tooltip by delegating to NexusTooltipBox. The caller's content lambda, run
 * with a NexusTooltipScope receiver, is the anchor, and the tooltip body is a NexusTooltipContent
 * showing the given text. Shape, color and text styling come from NexusTheme, so these calls run
 * inside a NexusTheme composition, as the previews do.
 */
package com.norravia.nexus.tooltip

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.text.NexusText

/**
 * The default state is remembered per call site, so it survives recomposition; pass in a
 * NexusTooltipState to hold it at the caller instead. The corners use the theme's small radius.
 */
@Composable
fun NexusTooltip(
    modifier: Modifier = Modifier,
    text: String,
    state: NexusTooltipState = remember { NexusTooltipState() },
    parameters: NexusTooltipParameters = buildNexusTooltipParameters(),
    color: Color = NexusTheme.colors.globalColors.backgroundGlobalInverse,
    content: @Composable NexusTooltipScope.() -> Unit
) =
    NexusTooltipBox(
        modifier = modifier,
        parameters = parameters,
        color = color,
        shape = RoundedCornerShape(Dp(NexusTheme.units.borderRadiusesUnits.radiusSmall.valueType)),
        tooltipState = state,
        tooltipContent = { NexusTooltipContent(text) },
        content = content
    )

@Preview
@Composable
private fun NexusTooltipBoxPreview() = NexusTheme {
    NexusTooltip(
        text = "add text here",
        content = {
            BasicText("+5")
        }
    )
}

/**
 * The inverse text color is paired with the inverse background that NexusTooltip uses by default.
 */
@Composable
internal fun NexusTooltipContent(text: String) = NexusText(
    text = text,
    textStyle = NexusTheme.typography.paragraphTypography.p4Regular,
    color = NexusTheme.colors.textColors.textGlobalInverse,
    modifier = Modifier.padding(
        horizontal = Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType),
        vertical = Dp(NexusTheme.units.themeSpacingsUnits.space8.valueType)
    )
)

@Preview
@Composable
private fun NexusTooltipContentPreview() = NexusTheme {
    NexusTooltipContent("Tooltip description goes here")
}
