/*
 * Holds the nine text colors of a theme, each in its own Compose MutableState, so a composable
 * that reads one color is invalidated only when that color changes. The constructor arguments only
 * seed the states, and after that every public property reads and writes through its state. The
 * setters are private, so a color can be changed only from inside this class, and outside code
 * sees read-only properties.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * All nine parameters share the type Color, so positional arguments in the wrong order still
 * compile; named arguments keep each color on its role.
 */
class TextColors(
    textBrandPrimary: Color,
    textBrandAlternative: Color,
    textBrandHighlight: Color,
    textGlobalPrimary: Color,
    textGlobalSecondary: Color,
    textGlobalDisabled: Color,
    textGlobalInverse: Color,
    textGlobalHighlight: Color,
    textGlobalError: Color
) {
    // region BRAND_PRIMARY
    private val textBrandPrimaryState: MutableState<Color> = mutableStateOf(
        textBrandPrimary
    )
    /**
     * Neither accessor uses field, so this property has no backing field and the state is the only
     * storage; a read inside composition is recorded as a snapshot read.
     */
    var textBrandPrimary: Color
        /**
         * mutableStateOf uses structural equality by default, so assigning a Color equal to the
         * current one does not invalidate readers.
         */
        private set(value) {
            textBrandPrimaryState.value = value
        }
        get() = textBrandPrimaryState.value
    // endregion BRAND_PRIMARY

    // region BRAND_ALTERNATIVE
    private val textBrandAlternativeState: MutableState<Color> = mutableStateOf(
        textBrandAlternative
    )
    var textBrandAlternative: Color
        private set(value) {
            textBrandAlternativeState.value = value
        }
        get() = textBrandAlternativeState.value
    // endregion BRAND_ALTERNATIVE

    // region BRAND_HIGHLIGHT
    private val textBrandHighlightState: MutableState<Color> = mutableStateOf(
        textBrandHighlight
    )
    var textBrandHighlight: Color
        private set(value) {
            textBrandHighlightState.value = value
        }
        get() = textBrandHighlightState.value
    // endregion BRAND_HIGHLIGHT

    // region GLOBAL_PRIMARY
    private val textGlobalPrimaryState: MutableState<Color> = mutableStateOf(
        textGlobalPrimary
    )
    var textGlobalPrimary: Color
        private set(value) {
            textGlobalPrimaryState.value = value
        }
        get() = textGlobalPrimaryState.value
    // endregion GLOBAL_PRIMARY

    // region GLOBAL_SECONDARY
    private val textGlobalSecondaryState: MutableState<Color> = mutableStateOf(
        textGlobalSecondary
    )
    var textGlobalSecondary: Color
        private set(value) {
            textGlobalSecondaryState.value = value
        }
        get() = textGlobalSecondaryState.value
    // endregion GLOBAL_SECONDARY

    // region GLOBAL_DISABLED
    private val textGlobalDisabledState: MutableState<Color> = mutableStateOf(
        textGlobalDisabled
    )
    var textGlobalDisabled: Color
        private set(value) {
            textGlobalDisabledState.value = value
        }
        get() = textGlobalDisabledState.value
    // endregion GLOBAL_DISABLED

    // region GLOBAL_INVERSE
    private val textGlobalInverseState: MutableState<Color> = mutableStateOf(
        textGlobalInverse
    )
    var textGlobalInverse: Color
        private set(value) {
            textGlobalInverseState.value = value
        }
        get() = textGlobalInverseState.value
    // endregion GLOBAL_INVERSE

    // region GLOBAL_HIGHLIGHT
    private val textGlobalHighlightState: MutableState<Color> = mutableStateOf(
        textGlobalHighlight
    )
    var textGlobalHighlight: Color
        private set(value) {
            textGlobalHighlightState.value = value
        }
        get() = textGlobalHighlightState.value
    // endregion GLOBAL_HIGHLIGHT

    // region GLOBAL_ERROR
    private val textGlobalErrorState: MutableState<Color> = mutableStateOf(
        textGlobalError
    )
    /**
     * Like the other eight colors, this one lives in its own state; a new TextColors instance
     * starts with fresh states, so readers still holding the old instance keep seeing the old
     * value.
     */
    var textGlobalError: Color
        private set(value) {
            textGlobalErrorState.value = value
        }
        get() = textGlobalErrorState.value
    // endregion GLOBAL_ERROR

}
