package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

/** The text with each of the phrases in bold when highlightPhrases is set (written from its caller). */
@Composable
fun annotatedText(text: String, highlightPhrases: Boolean, phrases: List<String>): AnnotatedString =
    buildAnnotatedString {
        append(text)
        if (highlightPhrases) addBoldStyle(text, boldPhrase = phrases)
    }
