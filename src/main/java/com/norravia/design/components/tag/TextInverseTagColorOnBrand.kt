/*
 * Reads the inverse text color from getTokens(), the same token TextInverseTagColor reads, inside
 * composition only.
 */
package com.norravia.design.components.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.getTokens

internal object TextInverseTagColorOnBrand {
    val color: Color
        @Composable
        get() = getTokens().textColors.inverse
}
