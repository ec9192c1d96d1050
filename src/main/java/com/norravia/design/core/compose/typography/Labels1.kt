/*
 * Exposes the SmallCapsStyles.label1 text style through get(), returning it unchanged.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle

internal object Labels1 {
    fun get(): TextStyle {
        return SmallCapsStyles.label1
    }
}
