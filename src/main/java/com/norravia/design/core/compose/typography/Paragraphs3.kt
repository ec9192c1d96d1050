/*
 * Exposes the ParagraphStyles.p3 text style through get(), returning it unchanged.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle

internal object Paragraphs3 {
    fun get(): TextStyle {
        return ParagraphStyles.p3
    }
}
