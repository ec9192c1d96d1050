package com.norravia.nexus.tooltip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * NexusTooltipState manages the visibility state of a tooltip.
 * Showing and dismissing are delegated to NexusTooltipSync.
 */
open class NexusTooltipState(
    isPersistent: Boolean = true,
    isVisible: Boolean = false,
) {

    /**
     * Whether this tooltip is shown as persistent; passed on to NexusTooltipSync.
     */
    private var isPersistent: Boolean by mutableStateOf(isPersistent)

    /**
     * Returns the current visibility state of the tooltip.
     */
    var isVisible: Boolean by mutableStateOf(isVisible)
        /**
         * Only this module can change visibility, so callers must go through show or dismiss.
         */
        internal set

    /**
     * Dismisses the tooltip through NexusTooltipSync.
     */
    suspend fun dismiss() {
        // Dismissal also goes through NexusTooltipSync, passing this state.
        NexusTooltipSync.dismissCurrentTooltip(this)
    }

    /**
     * Shows this tooltip through NexusTooltipSync.
     */
    suspend fun show() {
        // Visibility is never set here; NexusTooltipSync is handed this state and the persistence
        // flag.
        NexusTooltipSync.show(this, isPersistent)
    }
}
