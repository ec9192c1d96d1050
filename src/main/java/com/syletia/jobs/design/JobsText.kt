package com.syletia.jobs.design

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.norravia.design.core.compose.tokens

/** The jobs screens' text (SeeAllJobOffersCardContent): a text in the given style, in the primary text colour. */
@Composable
fun JobsText(text: String, style: TextStyle) {
    Text(text = text, style = style, color = tokens.textColors.primary)
}
