/*
 * Pairs a key of any type with a composable that receives content and renders it.
 */
package com.norravia.design.components.snackbar

import androidx.compose.runtime.Composable

internal data class FadeInFadeOutAnimationItem<K>(
    val key: K,
    val transition: @Composable (content: @Composable () -> Unit) -> Unit
)
