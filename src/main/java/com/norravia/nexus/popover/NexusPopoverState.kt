package com.norravia.nexus.popover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.norravia.nexus.tooltip.NexusTooltipState

/** A popover's state is a tooltip's state: NexusPopover shows it through NexusTooltipBox. */
typealias NexusPopoverState = NexusTooltipState

@Composable
fun rememberNexusPopoverState(isVisible: Boolean = false): NexusPopoverState {
    // remember keeps one state instance across recompositions, so its status survives redraws.
    // isVisible is the state it starts in (previews start open).
    return remember {
        NexusPopoverState(isVisible = isVisible)
    }
}
