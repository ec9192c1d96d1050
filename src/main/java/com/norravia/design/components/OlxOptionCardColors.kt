/*
 * Holds the eight colours an option card chooses between for its background and border in its
 * normal, error, selected and disabled states. defaults() builds them from the design tokens, so
 * it must be called during composition.
 */
package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.getTokens

@Stable
@ExposedCopyVisibility
data class OlxOptionCardColors(
    @Stable
    val background: Color,
    @Stable
    val backgroundError: Color,
    @Stable
    val backgroundSelected: Color,
    @Stable
    val backgroundDisabled: Color,
    @Stable
    val border: Color,
    @Stable
    val borderError: Color,
    @Stable
    val borderSelected: Color,
    @Stable
    val borderDisabled: Color

) {

    companion object {
        /**
         * The background stays transparent except in the error state, which uses the token error
         * background at 20% alpha. The disabled border reuses the standard border colour.
         */
        @Composable
        fun defaults(): OlxOptionCardColors = OlxOptionCardColors(
            background = Color.Transparent,
            backgroundError = getTokens().errorColors.background.copy(alpha = 0.2f),
            backgroundSelected = Color.Transparent,
            backgroundDisabled = Color.Transparent,
            border = getTokens().borderColors.standard,
            borderError = getTokens().borderColors.error,
            borderSelected = getTokens().borderColors.selected,
            borderDisabled = getTokens().borderColors.standard,
        )
    }

}
