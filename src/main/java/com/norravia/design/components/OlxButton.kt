package com.norravia.design.components

import androidx.compose.runtime.Composable

/** The design system's primary button with a [text] label. */
@Composable
fun OlxButton(text: String, onClick: () -> Unit) = bigPrimaryButton(text = text, onClick = onClick)
