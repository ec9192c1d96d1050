/*
 * Shows a rounded surface in the brand tooltip color, with its width kept within the tooltip
 * default bounds, holding a NexusPopoverCarouselContent that moves through four steps. The current
 * step is remembered MutableState that starts at 1. The two nested Function0 classes receive that
 * same state object and keep it within 1..4 when moving forward or back. The content block reads
 * stepNumber.value, so it recomposes whenever either callback changes the step.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.tooltip.NexusTooltipDefaults

internal object NexusPopoverCarouselLambda12 {
    @Composable
    operator fun invoke() {
        // Without remember, every recomposition would create fresh state and reset the carousel to
        // step 1.
        val stepNumber = remember {
            mutableStateOf(1)
        }
        Surface(
            modifier = Modifier.widthIn(
                min = NexusTooltipDefaults.tooltipMinWidth,
                max = NexusTooltipDefaults.tooltipMaxWidth
            ),
            shape = RoundedCornerShape(size = NexusTheme.units.borderRadiusesUnits.radiusMedium.valueType.dp),
            color = NexusTheme.colors.miscColors.backgroundBrandToolTip,
            content = {
                val step = stepNumber.value
                NexusPopoverCarouselContent(
                    text = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                    skipText = "Skip to next",
                    currentStep = step,
                    totalSteps = 4,
                    onNext = remember(stepNumber) {
                        // Keying remember on stepNumber means one callback object is reused for as
                        // long as the same state instance lives, instead of a new one being made
                        // on every recomposition.
                        NexusPopoverCarouselLambda12Next(
                            stepNumber
                        )
                    },
                    onPrevious = remember(stepNumber) {
                        NexusPopoverCarouselLambda12Previous(
                            stepNumber
                        )
                    }
                )
            }
        )
    }

    // Moves to the next step, capped at the last of the 4 steps.
    class NexusPopoverCarouselLambda12Next(
        val stepNumber: MutableState<Int>
    ) : Function0<Unit> {
        override fun invoke() {
            // The cap must match the totalSteps of 4 passed above; for example, at step 4 the
            // result 5 is coerced back to 4.
            stepNumber.value = (stepNumber.value + 1).coerceAtMost(4)
        }
    }

    // Moves to the previous step, not going below the first one.
    class NexusPopoverCarouselLambda12Previous(
        val stepNumber: MutableState<Int>
    ) : Function0<Unit> {
        override fun invoke() {
            // For example, at step 1 the result 0 is raised back to 1, so calling previous again
            // stays on the first step.
            stepNumber.value =
                (stepNumber.value - 1).coerceAtLeast(1)
        }
    }
}
