/*
 * Exposes the ParagraphStyles.ln2 text style through get(), returning it unchanged.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle

internal object Paragraphs7 {
    fun get(): TextStyle {
        return ParagraphStyles.ln2
    }
}
