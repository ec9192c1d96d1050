package com.norravia.useraccounts.dac7

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Kotlin form of Dac7ComposableContent.java (a compiled Compose interface, which Kotlin can't call
 * or implement; the Java file stays out): composable content drawn inside a caller-supplied Modifier.
 */
fun interface Dac7ComposableContent {
    @Composable
    fun Content(modifier: Modifier)
}
