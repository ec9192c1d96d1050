/*
 * Holds a full colour palette as five colour groups plus a surface colour and a dark flag. Surface
 * and dark are kept in Compose mutable state, so composables that read them recompose when they
 * change. The remaining properties hold no colours of their own and read a group shade on every
 * access, so they follow later changes to that group. copyFrom refreshes the scheme in place,
 * group by group, so whoever holds this instance sees the new colours without the object being
 * replaced.
 */
package com.norravia.design.core.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorScheme(
    val grey: GreyColors,
    val blue: ColorState,
    val teal: TealColors,
    val red: RedColors,
    val yellow: MutableOlxColors,
    surface: Color,
    isDark: Boolean,
) {
    /**
     * Reading value inside composition subscribes the reader, so the getter below must go through
     * this state rather than a plain field.
     */
    private val surfaceState = mutableStateOf(surface)
    private val isDarkState = mutableStateOf(isDark)

    /**
     * Assigning surface writes the state, which is what makes readers of surface recompose.
     */
    var surface: Color
        get() = surfaceState.value
        set(value) {
            surfaceState.value = value
        }

    var isDark: Boolean
        get() = isDarkState.value
        set(value) {
            isDarkState.value = value
        }

    /**
     * Computed on each read from the blue group, so it is never stale after blue changes.
     */
    val blueFirst: Color
        get() = blue.backgroundColor

    val greyShade7: Color
        get() = grey.shade7

    val textPrimary: Color
        get() = grey.shade7

    val textSecondary: Color
        get() = grey.shade5

    val greyShade3: Color
        get() = grey.shade3
    /**
     * Returns the same shade as greyShade3, so the two always hold equal colours; the other Second
     * properties pair up the same way.
     */
    val greyShade3Second: Color
        get() = grey.shade3

    val greyShade4: Color
        get() = grey.shade4
    val greyShade4Second: Color
        get() = grey.shade4

    val greyShade5: Color
        get() = grey.shade5
    val greyShade5Second: Color
        get() = grey.shade5

    val greyShade6: Color
        get() = grey.shade6
    val greyShade6Second: Color
        get() = grey.shade6

    val redShade5: Color
        get() = red.shade5
    val redShade5Second: Color
        get() = red.shade5

    val tealShade1: Color
        get() = teal.shade1

    val tealShade6: Color
        get() = teal.shade6

    val tealShade2: Color
        get() = teal.shade2

    val tealShade5: Color
        get() = teal.shade5

    val greyShade1: Color
        get() = grey.shade1

    /** The basic-info card's reads (LocalAppColors): the completion ring, the CV row, the visibility row. */
    fun getTealShade6Value(): Color = teal.shade6
    /**
     * Reads grey shade2 each time, the only alias onto that shade in this class.
     */
    val sectionBackground: Color
        get() = grey.shade2
    val highlightBackground: Color
        get() = blue.backgroundColor
    val secondaryText: Color
        get() = grey.shade5

    val yellowShade2: Color
        get() = yellow.colorSlot2

    /**
     * Copies into the group objects this scheme already holds instead of swapping references, so
     * any other holder of those same instances, such as OlxColors fields shared with lightScheme
     * or darkScheme, is changed too.
     */
    fun copyFrom(other: ColorScheme) {
        grey.copyFrom(other.grey)
        blue.copyFrom(other.blue)
        teal.copyFrom(other.teal)
        red.copyFrom(other.red)
        yellow.copyFrom(other.yellow)
        // Goes through the setters, so surface and isDark update their state as the groups do.
        surface = other.surface
        isDark = other.isDark
    }
}
