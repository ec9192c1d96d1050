/*
 * Holds the placement, alignment, dismissal, focus and sizing options for one tooltip, built with
 * defaults by buildNexusTooltipParameters.
 */
package com.norravia.nexus.tooltip

import androidx.compose.ui.unit.Dp

data class NexusTooltipParameters(
    val placement: NexusTooltipPlacement,
    val alignment: NexusTooltipAlignment,
    val focusable: Boolean,
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean,
    val elevation: Dp,
    val maxWidth: Dp,
    val anchorPadding: Dp
)
