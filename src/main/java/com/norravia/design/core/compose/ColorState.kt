/*
 * Holds seven mutable colour roles as Compose state, so composables that read them recompose when
 * a role is reassigned. It also maps a lightest-to-darkest scale onto those roles.
 */
package com.norravia.design.core.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class ColorState internal constructor(
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color,
    iconColor: Color,
    hoverColor: Color,
    pressedColor: Color,
    disabledColor: Color
) {
    var backgroundColor by mutableStateOf(backgroundColor)
    var borderColor by mutableStateOf(borderColor)
    var textColor by mutableStateOf(textColor)
    var iconColor by mutableStateOf(iconColor)
    var hoverColor by mutableStateOf(hoverColor)
    var pressedColor by mutableStateOf(pressedColor)
    var disabledColor by mutableStateOf(disabledColor)

    /** The scale from lightest to darkest, as the colour roles name it. */
    fun lightest(): Color = backgroundColor
    /**
     * Each step returns one stored role as is, so reassigning pressedColor, for example, changes
     * what darker() returns.
     */
    fun lighter(): Color = borderColor
    fun light(): Color = textColor
    fun medium(): Color = iconColor
    fun dark(): Color = hoverColor
    fun darker(): Color = pressedColor
    fun darkest(): Color = disabledColor

    /**
     * Overwrites all seven roles with the values of other, one state write each, and leaves other
     * unchanged.
     */
    fun copyFrom(other: ColorState) {
        backgroundColor = other.backgroundColor
        borderColor = other.borderColor
        textColor = other.textColor
        iconColor = other.iconColor

        hoverColor = other.hoverColor
        pressedColor = other.pressedColor
        disabledColor = other.disabledColor
    }
}
