package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The design system's text button: a flat button (no elevation, text colours) holding [text].
 */
@Composable
fun OlxTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = flatButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)
