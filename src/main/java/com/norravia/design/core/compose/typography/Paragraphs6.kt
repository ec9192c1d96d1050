/*
 * Exposes the ParagraphStyles.ln1 text style through get(), returning it unchanged.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle

internal object Paragraphs6 {
    fun get(): TextStyle {
        return ParagraphStyles.ln1
    }
}
