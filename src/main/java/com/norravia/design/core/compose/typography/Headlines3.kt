/*
 * Exposes the HeadingStyles.heading3 text style through get(), returning it unchanged.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle

internal object Headlines3 {
    fun get(): TextStyle {
        return HeadingStyles.heading3
    }
}
