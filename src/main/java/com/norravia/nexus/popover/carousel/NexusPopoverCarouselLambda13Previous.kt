package com.norravia.nexus.popover.carousel

import androidx.compose.runtime.MutableState

// Moves to the previous step, not going below the first one.
internal class NexusPopoverCarouselLambda13Previous(
    val stepNumber: MutableState<Int>
) : Function0<Unit> {
    /**
     * From step 2 this gives 1; from 1 it stays at 1.
     */
    override fun invoke() {
        stepNumber.value = (stepNumber.value - 1).coerceAtLeast(1)
    }
}
