/*
 * Keeps the three field background colors in separate MutableState holders, seeded from the
 * constructor and exposed as read-only properties whose getters record snapshot reads.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class FieldsColors(
        backgroundBrandFieldsActive: Color,
        backgroundBrandFieldsDisabled: Color,
        backgroundBrandFieldsInverse: Color,
) {
    /**
     * Constructor parameters here are not properties, so after construction these holders are the
     * only place the initial colors are kept.
     */
    private val backgroundBrandFieldsActiveState = mutableStateOf(backgroundBrandFieldsActive)
    private val backgroundBrandFieldsDisabledState = mutableStateOf(backgroundBrandFieldsDisabled)
    private val backgroundBrandFieldsInverseState = mutableStateOf(backgroundBrandFieldsInverse)

    var backgroundBrandFieldsActive: Color
        get() = backgroundBrandFieldsActiveState.value
        private set(value) = run { backgroundBrandFieldsActiveState.value = value }

    var backgroundBrandFieldsDisabled: Color
        get() = backgroundBrandFieldsDisabledState.value
        private set(value) = run { backgroundBrandFieldsDisabledState.value = value }

    var backgroundBrandFieldsInverse: Color
        get() = backgroundBrandFieldsInverseState.value
        private set(value) = run { backgroundBrandFieldsInverseState.value = value }
}
