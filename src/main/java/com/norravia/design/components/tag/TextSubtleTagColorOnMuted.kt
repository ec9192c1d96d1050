/*
 * Reads the subtle text color from getTokens(), the same token TextSubtleTagColorOnBrand reads,
 * inside composition only.
 */
package com.norravia.design.components.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.getTokens

internal object TextSubtleTagColorOnMuted {
    val color: Color
        @Composable
        get() = getTokens().textColors.subtle
}
