package com.norravia.design.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A clickable list item or image, with the ripple (written from its callers; chat's design has the same). */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
