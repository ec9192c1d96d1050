package com.norravia.nexus.popover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberNexusPopoverState(): NexusPopoverState {
    // remember keeps one state instance across recompositions, so its status survives redraws.
    return remember {
        NexusPopoverState()
    }
}
