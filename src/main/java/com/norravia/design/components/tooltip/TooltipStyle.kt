/*
 * Bundles a tooltip's colour, arrow size, corner radius and padding, each stored as Compose state.
 */
package com.norravia.design.components.tooltip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class TooltipStyle internal constructor(
    color: Color,
    arrowWidth: Dp,
    arrowHeight: Dp,
    cornerRadius: Dp,
    padding: Dp
) {
    /**
     * Read-only delegates expose no setter, so each value stays as constructed.
     */
    val color by mutableStateOf(color)
    val arrowWidth by mutableStateOf(arrowWidth)
    val arrowHeight by mutableStateOf(arrowHeight)
    val cornerRadius by mutableStateOf(cornerRadius)
    val padding by mutableStateOf(padding)
}
