package com.norravia.design.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Makes an element react to a tap. */
fun Modifier.tappable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
