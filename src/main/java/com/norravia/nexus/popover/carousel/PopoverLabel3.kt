/*
 * Renders the fixed text "Popover 3" in the theme's bold h2 headline style and takes no
 * parameters.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.runtime.Composable

import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.text.NexusText

@Composable
fun PopoverLabel3() {
    NexusText(
        text = "Popover 3",
        textStyle = NexusTheme.typography.headlineTypography.h2Bold
    )
}
