/*
 * Exposes the ParagraphStyles.p1 text style through get(), returning it unchanged.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle

internal object Paragraphs1 {
    fun get(): TextStyle {
        return ParagraphStyles.p1
    }
}
