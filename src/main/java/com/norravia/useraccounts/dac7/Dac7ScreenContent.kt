package com.norravia.useraccounts.dac7

import androidx.compose.runtime.Composable

/**
 * Kotlin form of Dac7ScreenContent.java (a compiled Compose interface, which Kotlin can't call or
 * implement; the Java file stays out): composable content with no Modifier.
 */
fun interface Dac7ScreenContent {
    @Composable
    fun Content()
}
