/*
 * Holds the three confirmation-screen background colors, each in its own Compose MutableState. A
 * composable that reads one of these properties during composition is invalidated only when that
 * one value changes. Values come in through the constructor, and the setters are private.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ConfirmationColors(
        backgroundBrandConfirmationscreenSuccess: Color,
        backgroundBrandConfirmationscreenWarning: Color,
        backgroundBrandConfirmationscreenError: Color,
) {
    private val backgroundBrandConfirmationscreenSuccessState = mutableStateOf(backgroundBrandConfirmationscreenSuccess)
    private val backgroundBrandConfirmationscreenWarningState = mutableStateOf(backgroundBrandConfirmationscreenWarning)
    private val backgroundBrandConfirmationscreenErrorState = mutableStateOf(backgroundBrandConfirmationscreenError)

    var backgroundBrandConfirmationscreenSuccess: Color
        get() = backgroundBrandConfirmationscreenSuccessState.value
        /**
         * An assignment is not an expression in Kotlin, so run wraps it to give the setter an
         * expression body; the block evaluates to Unit.
         */
        private set(value) = run { backgroundBrandConfirmationscreenSuccessState.value = value }

    var backgroundBrandConfirmationscreenWarning: Color
        get() = backgroundBrandConfirmationscreenWarningState.value
        private set(value) = run { backgroundBrandConfirmationscreenWarningState.value = value }

    var backgroundBrandConfirmationscreenError: Color
        get() = backgroundBrandConfirmationscreenErrorState.value
        private set(value) = run { backgroundBrandConfirmationscreenErrorState.value = value }
}
