/*
 * Builds a popover whose body is a message with one or two small tertiary buttons beneath it.
 * NexusPopoverActions passes its modifier, parameters, state, color and the caller's content
 * straight to NexusPopover, and supplies NexusPopoverActionsContent as the popover content. The
 * caller owns the NexusPopoverState, so the popover's visibility is driven from outside. Two
 * previews render the full popover and the body on its own.
 */
package com.norravia.nexus.popover.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.popover.NexusPopover
import com.norravia.nexus.popover.NexusPopoverState
import com.norravia.nexus.text.NexusText
import com.norravia.nexus.tooltip.NexusTooltipParameters
import com.norravia.nexus.tooltip.buildNexusTooltipParameters

/**
 * Both click callbacks default to no-ops, so a button with no handler still renders but does
 * nothing when tapped; primaryActionText is required while the secondary label is optional.
 */
@Composable
fun NexusPopoverActions(
    text: String,
    modifier: Modifier = Modifier,
    primaryActionText: String,
    onPrimaryActionClick: () -> Unit = {},
    secondaryActionText: String? = null,
    onSecondaryActionClick: () -> Unit = {},
    popoverState: NexusPopoverState,
    parameters: NexusTooltipParameters = buildNexusTooltipParameters(),
    color: Color = NexusTheme.colors.miscColors.backgroundBrandToolTip,
    content: @Composable () -> Unit,
) {
    NexusPopover(
        modifier = modifier, parameters = parameters, popoverState = popoverState,
        color = color, popoverContent = {
            NexusPopoverActionsContent(
                text = text,
                primaryActionText = primaryActionText,
                onPrimaryActionClick = onPrimaryActionClick,
                secondaryActionText = secondaryActionText,
                onSecondaryActionClick = onSecondaryActionClick
            )
        },
        content = content
    )
}

@Composable
internal fun NexusPopoverActionsContent(
    text: String,
    primaryActionText: String,
    onPrimaryActionClick: () -> Unit = {},
    secondaryActionText: String? = null,
    onSecondaryActionClick: () -> Unit = {},
) {
    // The 16-unit inset on every side, together with the text's own 16-unit bottom padding, sets
    // the gap between the message and the buttons.
    Column(
        modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NexusText(
            text = text,
            modifier = Modifier.padding(bottom = NexusTheme.units.themeSpacingsUnits.space16.valueType.dp),
            color = NexusTheme.colors.textColors.textGlobalInverse,
            textStyle = NexusTheme.typography.paragraphTypography.p3Regular,
        )
        // Full width with End arrangement pushes the buttons to the trailing edge, so when both
        // are present the order is secondary then primary, with primary outermost.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            // A null label leaves out the secondary button entirely, including its 8-unit end
            // spacing, so the primary button sits alone at the trailing edge.
            if (secondaryActionText != null) {
                NexusButton(
                    modifier = Modifier.padding(end = NexusTheme.units.themeSpacingsUnits.space8.valueType.dp),
                    buttonType = NexusButtonType.TertiarySmall(secondaryActionText),
                    onClick = onSecondaryActionClick
                )
            }
            NexusButton(
                buttonType = NexusButtonType.TertiarySmall(primaryActionText),
                onClick = onPrimaryActionClick
            )
        }
    }
}

@Preview
@Composable
private fun NexusPopoverActionsPreview() {
    NexusTheme {
        // The state is remembered with isVisible set to true so the preview shows the popover
        // open; the empty trailing lambda fills the content slot.
        NexusPopoverActions(
            text = PREVIEW_TEXT,
            primaryActionText = "Okay",
            secondaryActionText = "Dismiss",
            popoverState = remember { NexusPopoverState(isVisible = true) }
        ) {

        }
    }
}

@Preview
@Composable
private fun NexusPopoverActionsContentPreview() {
    NexusTheme {
        NexusPopoverActionsContent(
            text = PREVIEW_TEXT,
            primaryActionText = "Okay",
            secondaryActionText = "Dismiss",
        )
    }
}


/**
 * Shared by both previews so that they show the same message.
 */
private const val PREVIEW_TEXT =
    "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa."
