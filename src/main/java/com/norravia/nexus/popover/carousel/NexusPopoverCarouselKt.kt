/*
 * Shows a tooltip-style popover that walks the user through a series of steps, with a message, an
 * optional action button, a "step/total" counter and previous/next arrows. The generic overload
 * reads the item's popover state and step number from a shared NexusPopoverCarouselState and sends
 * arrow clicks to that state's next/previous calls in a coroutine. The explicit overload takes the
 * step data directly and hands it to NexusPopover. NexusPopover hosts the carousel body and wraps
 * the caller's content. The previews cover the content alone and the full popover, with and
 * without an action.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravia.nexus.R
import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.icons.NexusIconHolder
import com.norravia.nexus.icons.NexusIconResourceId
import com.norravia.nexus.popover.NexusPopover
import com.norravia.nexus.popover.NexusPopoverState
import com.norravia.nexus.popover.rememberNexusPopoverState
import com.norravia.nexus.text.NexusText
import com.norravia.nexus.tooltip.NexusTooltipParameters
import com.norravia.nexus.tooltip.buildNexusTooltipParameters
import kotlinx.coroutines.launch

/**
 * Sample message used only by the previews below.
 */
private const val PREVIEW_TEXT =
    "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa."

/**
 * Opacity applied to the previous arrow while it is disabled on the first step.
 */
private const val DISABLED_ARROW_ALPHA = 0.5F

/**
 * Binds one carousel item to its step. All items share one state object, so each call site only
 * needs to pass its own item.
 */
@Composable
public fun <T> NexusPopoverCarousel(
    text: String,
    item: T,
    popoverCarouselState: NexusPopoverCarouselState<T>,
    modifier: Modifier = Modifier,
    actionText: String? = null,
    onActionClick: () -> Unit = {},
    parameters: NexusTooltipParameters = buildNexusTooltipParameters(
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
    ),
    color: Color = NexusTheme.colors.miscColors.backgroundBrandToolTip,
    content: @Composable () -> Unit
) {
    // A null result is the only case that skips the popover entirely.
    val targetState = popoverCarouselState.getStateFor(item)
    // The item is not part of the carousel: show only its content.
    if (targetState == null) {
        content()
        return
    }
    // Remembered with the composition, so coroutines launched from arrow clicks use this scope
    // instead of running on the click thread.
    val scope = rememberCoroutineScope()
    // The item's step number and the carousel size come from the shared state on every
    // recomposition, so the counter follows the state.
    NexusPopoverCarousel(
        text = text,
        totalSteps = popoverCarouselState.size,
        stepNumber = popoverCarouselState.getStepNumberFor(item),
        onNextClick = { scope.launch { popoverCarouselState.next() } },
        onPreviousClick = { scope.launch { popoverCarouselState.previous() } },
        actionText = actionText,
        onActionClick = onActionClick,
        modifier = modifier,
        parameters = parameters,
        popoverState = targetState,
        color = color,
        content = content,
    )
}

/**
 * Lower-level overload for callers that manage the steps themselves: stepNumber is 1-based and
 * only affects the counter and the enabled state of the previous arrow. Navigation happens only
 * through the supplied callbacks.
 */
@Composable
public fun NexusPopoverCarousel(
    text: String,
    stepNumber: Int,
    totalSteps: Int,
    onNextClick: () -> Unit,
    onPreviousClick: () -> Unit,
    popoverState: NexusPopoverState,
    modifier: Modifier = Modifier,
    actionText: String? = null,
    onActionClick: () -> Unit = {},
    parameters: NexusTooltipParameters = buildNexusTooltipParameters(
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
    ),
    color: Color = NexusTheme.colors.miscColors.backgroundBrandToolTip,
    content: @Composable () -> Unit,
) {
    // Visibility follows popoverState, and the default parameters allow back-press dismissal but
    // not dismissal by tapping outside.
    NexusPopover(
        modifier = modifier,
        popoverState = popoverState,
        parameters = parameters,
        color = color,
        popoverContent = {
            NexusPopoverCarouselContent(
                text = text,
                actionText = actionText,
                onActionClick = onActionClick,
                stepNumber = stepNumber,
                totalSteps = totalSteps,
                onNextClick = onNextClick,
                onPreviousClick = onPreviousClick,
            )
        },
        content = content,
    )
}

/**
 * Lays out the popover body: the message, then the control row, inside 16-unit padding taken from
 * the theme spacing.
 */
@Composable
internal fun NexusPopoverCarouselContent(
    text: String,
    actionText: String?,
    onActionClick: () -> Unit = {},
    stepNumber: Int,
    totalSteps: Int,
    onNextClick: () -> Unit = {},
    onPreviousClick: () -> Unit = {},
) {
    val dimensions = NexusTheme.units.themeSpacingsUnits
    val typography = NexusTheme.typography
    val colors = NexusTheme.colors
    Column(
        modifier = Modifier.padding(
            dimensions.space16.valueType.dp
        )
    ) {
        // Inverse text colour is used because the text sits on the brand tooltip background.
        NexusText(
            text = text,
            textStyle = typography.paragraphTypography.p3Regular,
            color = colors.textColors.textGlobalInverse,
            modifier = Modifier.padding(bottom = dimensions.space16.valueType.dp),
        )
        // The message's bottom padding separates it from the controls.
        NexusPopoverCarouselContentRow(
            actionText = actionText,
            onActionClick = onActionClick,
            stepNumber = stepNumber,
            totalSteps = totalSteps,
            onNextClick = onNextClick,
            onPreviousClick = onPreviousClick,
        )
    }
}

/**
 * Controls row: optional action on the left, then a counter and arrows pushed to the right edge.
 */
@Composable
private fun NexusPopoverCarouselContentRow(
    actionText: String?,
    onActionClick: () -> Unit = {},
    stepNumber: Int,
    totalSteps: Int,
    onNextClick: () -> Unit = {},
    onPreviousClick: () -> Unit = {},
) {
    val dimensions = NexusTheme.units.themeSpacingsUnits
    val typography = NexusTheme.typography
    val colors = NexusTheme.colors
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an action text, no button is emitted and the spacer takes the freed width.
        if (actionText != null) {
            NexusButton(
                buttonType = NexusButtonType.TertiarySmall(actionText, fullWidth = false),
                onClick = onActionClick,
                modifier = Modifier.padding(end = dimensions.space8.valueType.dp),
            )
        }
        // Weighted spacer fills the remaining width so the counter and arrows stay right-aligned
        // whether or not the action button is present.
        Spacer(Modifier.weight(1F))
        // Plain numeric counter, e.g. stepNumber 2 with totalSteps 3 renders "2/3".
        NexusText(
            text = "$stepNumber/$totalSteps",
            modifier = Modifier.padding(end = dimensions.space4.valueType.dp),
            textStyle = typography.paragraphTypography.p3Regular,
            color = colors.textColors.textGlobalInverse,
        )
        // Disabled on the first step; any stepNumber of 1 or less also counts as first. For
        // example, step 1 of 3 gets enabled = false and 0.5 alpha, while step 2 is enabled at full
        // opacity.
        IconButton(
            onClick = onPreviousClick,
            modifier = Modifier.then(if (stepNumber <= 1) Modifier.alpha(DISABLED_ARROW_ALPHA) else Modifier),
            enabled = stepNumber > 1,
        ) {
            NexusIconHolder(NexusIconResourceId(nexusRes = R.drawable.ic_nexus_arrow_left, shouldMirror = true))
        }
        IconButton(
            onClick = onNextClick,
        ) {
            NexusIconHolder(NexusIconResourceId(nexusRes = R.drawable.ic_nexus_arrow_right))
        }
    }
}

/**
 * Shows the content at step 1 of 3 with an action, so the previous arrow appears dimmed.
 */
@Preview(showBackground = true)
@Composable
private fun NexusPopoverCarouselContentPreview() {
    NexusTheme {
        NexusPopoverCarouselContent(
            text = PREVIEW_TEXT,
            actionText = "Action",
            stepNumber = 1,
            totalSteps = 3,
            onNextClick = {},
            onPreviousClick = {},
        )
    }
}

/**
 * Shows the last step, 3/3, with no action button, so only the spacer precedes the counter.
 */
@Preview(showBackground = true)
@Composable
private fun NexusPopoverCarouselContentNoActionPreview() {
    NexusTheme {
        NexusPopoverCarouselContent(
            text = PREVIEW_TEXT,
            actionText = null,
            stepNumber = 3,
            totalSteps = 3,
            onNextClick = {},
            onPreviousClick = {},
        )
    }
}

/**
 * Shows the popover opened via rememberNexusPopoverState(true) over a text target, with no action.
 */
@Preview(showBackground = true)
@Composable
private fun NexusPopoverCarouselSimplePreview() {
    NexusTheme {
        NexusPopoverCarousel(
            text = PREVIEW_TEXT,
            stepNumber = 1,
            totalSteps = 3,
            onNextClick = {},
            onPreviousClick = {},
            popoverState = rememberNexusPopoverState(true),
            content = { NexusText(text = "Target", textStyle = NexusTheme.typography.paragraphTypography.p3Regular) },
        )
    }
}

/**
 * Same as the simple preview, with an action button added to the controls row.
 */
@Preview(showBackground = true)
@Composable
private fun NexusPopoverCarouselFullPreview() {
    NexusTheme {
        NexusPopoverCarousel(
            text = PREVIEW_TEXT,
            stepNumber = 1,
            totalSteps = 3,
            onNextClick = {},
            onPreviousClick = {},
            actionText = "Action",
            popoverState = rememberNexusPopoverState(true),
            content = { NexusText(text = "Target", textStyle = NexusTheme.typography.paragraphTypography.p3Regular) },
        )
    }
}
