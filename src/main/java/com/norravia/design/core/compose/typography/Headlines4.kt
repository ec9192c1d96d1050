/*
 * Exposes the HeadingStyles.heading4 text style through get(), returning it unchanged.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle

internal object Headlines4 {
    fun get(): TextStyle {
        return HeadingStyles.heading4
    }
}
