package app.pelnotro.ui

import androidx.compose.runtime.Composable

/** How the PelnoTro widget container is laid out: around the seller's [score] widget, or the fallback with none. */
class Style private constructor(val score: (@Composable () -> Unit)?) {
    companion object {
        fun withScore(score: @Composable () -> Unit) = Style(score)

        fun fallback() = Style(null)
    }
}
