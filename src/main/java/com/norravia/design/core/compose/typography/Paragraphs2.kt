/*
 * Exposes the ParagraphStyles.p2 text style through get(), returning it unchanged.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle

internal object Paragraphs2 {
    fun get(): TextStyle {
        return ParagraphStyles.p2
    }
}
