package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The style as a heading: the same size, in the headings' weight. */
fun TextStyle.toHeadingStyle(): TextStyle = copy(fontWeight = FontWeight.Medium)
