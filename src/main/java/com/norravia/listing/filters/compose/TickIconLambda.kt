package com.norravia.listing.filters.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.drawable.DrawableIds
import com.norravia.design.core.compose.OlxThemeTokens

/**
 * Object-based implementation of tickIcon lambda.
 * 
 * Shows the tick icon tinted with the theme color.
 */
object TickIconLambda {
    /**
     * The AnimatedVisibilityScope receiver means this can only be called from animated visibility
     * content.
     */
    @Composable
    fun AnimatedVisibilityScope.render() {
        // The tint comes from theme tokens, so it follows the active theme.
        androidx.compose.material.Icon(
            painter = painterResource(DrawableIds.olx_ic_tick_thick),
            contentDescription = null, // decorative
            tint = OlxThemeTokens.color.iconTint
        )
    }
}
