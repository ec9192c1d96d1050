/*
 * Holds the twelve global and brand background colors used by the theme, with one MutableState per
 * color. Each public property reads its holder's value, so Compose records which slot a composable
 * used and redraws only the readers of a slot that is written. Writes go only through the private
 * setters, so code outside the class can read a color but cannot change it.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class GlobalColors(
        backgroundGlobalPrimary: Color,
        backgroundGlobalSecondary: Color,
        backgroundGlobalInverse: Color,
        backgroundBrandPrimary: Color,
        backgroundBrandPrimaryLight: Color,
        backgroundBrandSecondary: Color,
        backgroundBrandSecondaryLight: Color,
        backgroundBrandAlternative: Color,
        backgroundBrandAlternativeLight: Color,
        backgroundBrandTertiary: Color,
        backgroundBrandChatHighlight: Color,
        backgroundBrandHighlightPrimary: Color,
) {
    /**
     * Each color gets its own holder rather than one holder for the whole object. With a single
     * holder, writing any color would invalidate every composable that read any of the twelve.
     * mutableStateOf uses structural equality by default, so writing a Color equal to the current
     * one does not notify readers.
     */
    private val backgroundGlobalPrimaryState = mutableStateOf(backgroundGlobalPrimary)
    private val backgroundGlobalSecondaryState = mutableStateOf(backgroundGlobalSecondary)
    private val backgroundGlobalInverseState = mutableStateOf(backgroundGlobalInverse)
    private val backgroundBrandPrimaryState = mutableStateOf(backgroundBrandPrimary)
    private val backgroundBrandPrimaryLightState = mutableStateOf(backgroundBrandPrimaryLight)
    private val backgroundBrandSecondaryState = mutableStateOf(backgroundBrandSecondary)
    private val backgroundBrandSecondaryLightState = mutableStateOf(backgroundBrandSecondaryLight)
    private val backgroundBrandAlternativeState = mutableStateOf(backgroundBrandAlternative)
    private val backgroundBrandAlternativeLightState = mutableStateOf(backgroundBrandAlternativeLight)
    private val backgroundBrandTertiaryState = mutableStateOf(backgroundBrandTertiary)
    private val backgroundBrandChatHighlightState = mutableStateOf(backgroundBrandChatHighlight)
    private val backgroundBrandHighlightPrimaryState = mutableStateOf(backgroundBrandHighlightPrimary)

    /**
     * This getter is the read point that Compose observes. Read outside composition or a snapshot
     * observer, it just returns the current value with no tracking.
     */
    var backgroundGlobalPrimary: Color
        get() = backgroundGlobalPrimaryState.value
        /**
         * Because an assignment is not an expression, run turns it into a Unit-valued block so the
         * setter can use the expression form.
         */
        private set(value) = run { backgroundGlobalPrimaryState.value = value }

    var backgroundGlobalSecondary: Color
        get() = backgroundGlobalSecondaryState.value
        private set(value) = run { backgroundGlobalSecondaryState.value = value }

    var backgroundGlobalInverse: Color
        get() = backgroundGlobalInverseState.value
        private set(value) = run { backgroundGlobalInverseState.value = value }

    var backgroundBrandPrimary: Color
        get() = backgroundBrandPrimaryState.value
        private set(value) = run { backgroundBrandPrimaryState.value = value }

    var backgroundBrandPrimaryLight: Color
        get() = backgroundBrandPrimaryLightState.value
        private set(value) = run { backgroundBrandPrimaryLightState.value = value }

    var backgroundBrandSecondary: Color
        get() = backgroundBrandSecondaryState.value
        private set(value) = run { backgroundBrandSecondaryState.value = value }

    var backgroundBrandSecondaryLight: Color
        get() = backgroundBrandSecondaryLightState.value
        private set(value) = run { backgroundBrandSecondaryLightState.value = value }

    var backgroundBrandAlternative: Color
        get() = backgroundBrandAlternativeState.value
        private set(value) = run { backgroundBrandAlternativeState.value = value }

    var backgroundBrandAlternativeLight: Color
        get() = backgroundBrandAlternativeLightState.value
        private set(value) = run { backgroundBrandAlternativeLightState.value = value }

    var backgroundBrandTertiary: Color
        get() = backgroundBrandTertiaryState.value
        private set(value) = run { backgroundBrandTertiaryState.value = value }

    var backgroundBrandChatHighlight: Color
        get() = backgroundBrandChatHighlightState.value
        private set(value) = run { backgroundBrandChatHighlightState.value = value }

    var backgroundBrandHighlightPrimary: Color
        get() = backgroundBrandHighlightPrimaryState.value
        private set(value) = run { backgroundBrandHighlightPrimaryState.value = value }
}
