package com.norravia.design.components

import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The design system's secondary (outlined) button around any [content]. */
@Composable
fun OlxSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    content: @Composable () -> Unit,
) = OutlinedButton(onClick = onClick, modifier = modifier, enabled = isEnabled) { content() }
