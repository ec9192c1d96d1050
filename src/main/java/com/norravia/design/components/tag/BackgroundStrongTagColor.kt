/*
 * Reads the strong background color from getTokens() on each access; the @Composable getter
 * restricts reads to composition.
 */
package com.norravia.design.components.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.getTokens

internal object BackgroundStrongTagColor {
    val color: Color
        @Composable
        get() = getTokens().backgroundColors.strong
}
