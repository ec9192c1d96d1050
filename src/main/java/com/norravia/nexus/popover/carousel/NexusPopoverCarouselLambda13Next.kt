package com.norravia.nexus.popover.carousel

import androidx.compose.runtime.MutableState

// Moves to the next step, capped at the last of the 4 steps.
internal class NexusPopoverCarouselLambda13Next(
    val stepNumber: MutableState<Int>
) : Function0<Unit> {
    /**
     * From step 3 this gives 4; from 4 it stays at 4.
     */
    override fun invoke() {
        stepNumber.value = (stepNumber.value + 1).coerceAtMost(4)
    }
}
