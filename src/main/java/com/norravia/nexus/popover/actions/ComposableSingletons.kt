/*
 * Holds ready-made composable lambdas that demonstrate the popover-with-actions component, stored
 * as internal top-level values. lambda1 lays out two live demos, each anchored to a button and
 * driven by its own remembered popover state. Button clicks call show() and action clicks call
 * dismiss(), both launched in one coroutine scope. lambda2 puts that demo on a full-width Surface.
 * lambda3 and lambda4 do the same for the bare popover body, which is styled like a tooltip and
 * has no state.
 */
package com.norravia.nexus.popover.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.popover.rememberNexusPopoverState
import com.norravia.nexus.tooltip.NexusTooltipDefaults
import kotlinx.coroutines.launch

/**
 * The scope is remembered once and shared by every click handler, because the plain onClick
 * callbacks cannot run the state calls directly.
 */
internal val lambda1: @Composable () -> Unit = {
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxWidth().padding(NexusTheme.units.themeSpacingsUnits.space24.valueType.dp),
        verticalArrangement = Arrangement.spacedBy(NexusTheme.units.themeSpacingsUnits.space24.valueType.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each demo keeps its own remembered state, so opening one popover never opens the other.
        val state = rememberNexusPopoverState()
        // Two-action variant: both the primary and secondary clicks only dismiss the popover and
        // do nothing else.
        NexusPopoverActions(
            text = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
            primaryActionText = "Go and see",
            secondaryActionText = "Cancel",
            onPrimaryActionClick = {

                scope.launch {
                    state.dismiss()
                }
            },
            onSecondaryActionClick = {

                scope.launch {
                    state.dismiss()
                }
            },
            popoverState = state,
            content = {
                NexusButton(
                    buttonType = NexusButtonType.SecondaryLarge(text = "Show popover with 2 actions!"),
                    onClick = {
                        scope.launch {
                            state.show()
                        }
                    })
            }
        )

        val state2 = rememberNexusPopoverState()

        // secondaryActionText and its handler are left out here, so this popover shows a single
        // "Got it" action.
        NexusPopoverActions(
            text = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
            primaryActionText = "Got it",
            onPrimaryActionClick = {

                scope.launch {
                    state2.dismiss()
                }
            },
            popoverState = state2,
            content = {
                NexusButton(
                    buttonType = NexusButtonType.SecondaryLarge(text = "Show popover with 1 action!"),
                    onClick = {
                        scope.launch {
                            state2.show()
                        }
                    })
            }
        )
    }
}

/**
 * lambda1 is read while this value is initialised, so it must stay declared above it, since
 * top-level values start in file order.
 */
internal val lambda2: @Composable () -> Unit = {
    Surface(
        Modifier.fillMaxWidth(),
        content = lambda1
    )
}

/**
 * Renders only the popover body text and buttons, with no anchor, state or click handlers.
 */
internal val lambda3: @Composable () -> Unit = {
    NexusPopoverActionsContent(
        text = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
        primaryActionText = "Go and see",
        secondaryActionText = "Cancel"
    )
}

/**
 * The width is kept within the tooltip minimum and maximum, and the background uses the brand
 * tooltip colour, so the bare body looks like a shown popover.
 */
internal val lambda4: @Composable () -> Unit = {
    Surface(
        Modifier.widthIn(NexusTooltipDefaults.tooltipMinWidth, NexusTooltipDefaults.tooltipMaxWidth),
        shape = RoundedCornerShape(NexusTheme.units.borderRadiusesUnits.radiusMedium.valueType.dp), content = lambda3, color = NexusTheme.colors.miscColors.backgroundBrandToolTip
    )
}
