package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.getTokens

/**
 * The kinds of [OlxBanner]; each gives the banner its background from the alert colours of the
 * current theme.
 */
enum class BannerVariant {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    WARNING;

    @Composable
    fun color(): Color = when (this) {
        POSITIVE -> getTokens().alertColors.success
        NEUTRAL -> getTokens().alertColors.info
        NEGATIVE -> getTokens().alertColors.error
        WARNING -> getTokens().alertColors.warning
    }
}
