package com.norravia.design.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** The design system's outlined button with a text (written from its caller, the profile's empty sections). */
@Composable
fun OutlineButton(
    text: String,
    textStyle: TextStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = OlxSecondaryButton(onClick = onClick, modifier = modifier) { Text(text = text, style = textStyle) }
