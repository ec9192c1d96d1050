package com.norravia.design.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A primary button showing [label] (the ad statistics' promote button). */
@Composable
fun OlxActionButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    primaryButton(onClick = onClick, modifier = modifier) {
        Text(text = label)
    }
}
