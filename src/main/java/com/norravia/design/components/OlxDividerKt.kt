@file:JvmName("OlxDivider")

package com.norravia.design.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalOlxColors

/*
 * The design system's divider, written in Kotlin after the compiled Compose output in
 * OlxDivider.java (which calls Compose functions by mangled names Java can't reach, and so stays
 * out of the build).
 */

/** A line in the palette's fourth grey shade; 1dp thick unless told. */
@Composable
fun OlxDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp) {
    Divider(modifier = modifier, color = LocalOlxColors.current.greyShade4, thickness = thickness)
}
