/*
 * Builds a popover whose body is a single padded block of themed text. It does this by delegating
 * to NexusPopover, passing modifier, state, parameters, colour and content through unchanged and
 * supplying only popoverContent. Theme values provide the default colour, padding, text style and
 * text colour. Two previews render the full popover and the text body alone.
 */
package com.norravia.nexus.popover

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.text.NexusText
import com.norravia.nexus.tooltip.NexusTooltipParameters
import com.norravia.nexus.tooltip.buildNexusTooltipParameters

/**
 * popoverState has no default and comes after a defaulted parameter, so callers usually pass it by
 * name; the caller creates and holds it, as the preview does with rememberNexusPopoverState.
 */
@Composable
public fun NexusPopoverDefault(
    text: String,
    modifier: Modifier = Modifier,
    popoverState: NexusPopoverState,
    parameters: NexusTooltipParameters = buildNexusTooltipParameters(),
    color: Color = NexusTheme.colors.miscColors.backgroundBrandToolTip,
    content: @Composable () -> Unit
) {
    NexusPopover(
        modifier = modifier,
        popoverState = popoverState,
        parameters = parameters,
        color = color,
        popoverContent = {
            NexusPopoverDefaultContent(text)
        },
        content = content
    )
}

@Composable
internal fun NexusPopoverDefaultContent(text: String) {
    with(NexusTheme) {
        NexusText(
            modifier = Modifier.padding(Dp(units.themeSpacingsUnits.space16.valueType)),
            text = text,
            textStyle = typography.paragraphTypography.p3Regular,
            color = colors.textColors.textGlobalInverse
        )
    }
}

@Composable
@Preview
private fun NexusPopoverDefaultPreview() {
    NexusTheme {
        // Passing the default tooltip colour explicitly has the same effect as omitting it.
        NexusPopoverDefault(
            text = "Some content here",
            popoverState = rememberNexusPopoverState(),
            content = {},
            color = NexusTheme.colors.miscColors.backgroundBrandToolTip
        )
    }
}

@Composable
@Preview
private fun NexusPopoverDefaultContentPreview() {
    NexusTheme {
        NexusPopoverDefaultContent("Some content here")
    }
}
