package com.norravia.design.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** The design system's clickable modifier, written from its callers: a plain click with the theme's ripple. */
fun Modifier.olxClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
