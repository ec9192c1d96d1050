/*
 * Provides a shared empty BoxScope content lambda that draws nothing.
 */
package com.norravia.chat.design.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ZoomableImageComposables {
    val contentLambda: @Composable BoxScope.() -> Unit = { }

}
