/*
 * Shows one tooltip-styled carousel step with fixed text and four steps. The current step lives in
 * remembered local state, and the previous and next callbacks keep it within 1 to 4.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.tooltip.NexusTooltipDefaults

@Composable
fun NexusPopoverCarouselTooltipContent() {

    // Starts at step 1. remember keeps the value across recompositions, and each write triggers a
    // recomposition that passes the new step down.
    val stepNumber = remember { mutableStateOf(1) }

    Surface(
        modifier = Modifier
            .widthIn(
                min = NexusTooltipDefaults.tooltipMinWidth,
                max = NexusTooltipDefaults.tooltipMaxWidth
            ),
        shape = RoundedCornerShape(Dp(NexusTheme.units.borderRadiusesUnits.radiusMedium.valueType)),
        color = NexusTheme.colors.miscColors.backgroundBrandToolTip
    ) {
        // onNext stops at the last step, so the step never goes past totalSteps.
        NexusPopoverCarouselContent(
            text = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
            null,
            stepNumber = stepNumber.value,
            totalSteps = 4,
            onPreviousClick = {
                if (stepNumber.value != 1) {
                    // The check above means a previous click at step 1 does nothing, while at step
                    // 3 it moves to step 2.
                    stepNumber.value -= 1
                }
            },
            onNextClick = {
                if (stepNumber.value < 4) {
                    stepNumber.value += 1
                }
            }
        )
    }
}
