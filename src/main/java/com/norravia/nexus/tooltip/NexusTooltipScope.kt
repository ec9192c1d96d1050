/*
 * Exposes one Modifier extension, tooltipAnchor, to code inside this scope.
 */
package com.norravia.nexus.tooltip

import androidx.compose.ui.Modifier

interface NexusTooltipScope {
    fun Modifier.tooltipAnchor(): Modifier
}
