/*
 * Creates NexusTooltipParameters with defaults: bottom placement, middle alignment, focusable,
 * dismissed by back press and by a click outside, and the default tooltip max width.
 */
@file:JvmName("NexusTooltipParametersKt")

package com.norravia.nexus.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * This is composable because the elevation and anchor padding defaults read NexusTheme spacing,
 * which needs a theme in composition. Both take the theme's space0 value and convert it to Float
 * for Dp.
 */
@Composable
fun buildNexusTooltipParameters(
    placement: NexusTooltipPlacement = NexusTooltipPlacement.BOTTOM,
    alignment: NexusTooltipAlignment = NexusTooltipAlignment.MIDDLE,
    focusable: Boolean = true,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    elevation: Dp = Dp(NexusTheme.units.themeSpacingsUnits.space0.valueType.toFloat()),
    maxWidth: Dp = NexusTooltipDefaults.tooltipMaxWidth,
    anchorPadding: Dp = Dp(NexusTheme.units.themeSpacingsUnits.space0.valueType.toFloat())
) = NexusTooltipParameters(
    placement = placement,
    alignment = alignment,
    focusable = focusable,
    dismissOnBackPress = dismissOnBackPress,
    dismissOnClickOutside = dismissOnClickOutside,
    elevation = elevation,
    maxWidth = maxWidth,
    anchorPadding = anchorPadding
)
