package com.norravia.nexus.tooltip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default values used by the Nexus tooltip composables.
 */
object NexusTooltipDefaults {
    /** The minimum height of the tooltip body. */
    val tooltipMinHeight: Dp = 24.dp

    /** The minimum width of the tooltip body. */
    val tooltipMinWidth: Dp = 40.dp

    /** The maximum width of the tooltip body. */
    val tooltipMaxWidth: Dp = 320.dp

    /** How long a tooltip stays visible. */
    const val tooltipDuration: Long = 3000L

    /** The fade-in animation duration when a tooltip becomes visible. */
    const val tooltipFadeInDuration: Int = 150

    /** The fade-out animation duration when a tooltip is dismissed. */
    const val tooltipFadeOutDuration: Int = 75
}
