package com.norravia.chat.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.nexus.foundations.composetheme.NexusTheme

/** The chat's colours: the design system's (NexusTheme) colour tokens of the same names. */
object ChatColors {
    val backgroundGlobalPrimary: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundGlobalPrimary

    val backgroundBrandPrimary: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandPrimary

    val textGlobalPrimary: Color
        @Composable get() = NexusTheme.colors.textColors.textGlobalPrimary

    val textGlobalSecondary: Color
        @Composable get() = NexusTheme.colors.textColors.textGlobalSecondary
}
