/*
 * Seven teal shades, each in its own Compose mutable state, so a composable recomposes only for
 * the shades it read. Properties read and write their states, the scale methods run from shade1 as
 * lightest to shade7 as darkest, primary is derived from that scale, and copyFrom overwrites all
 * seven in place.
 */
package com.norravia.design.core.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class TealColors(
    shade1: Color,
    shade2: Color,
    shade3: Color,
    shade4: Color,
    shade5: Color,
    shade6: Color,
    shade7: Color,
) {
    /**
     * The constructor arguments only seed these states and are not kept otherwise.
     */
    private val shade1State = mutableStateOf(shade1)
    private val shade2State = mutableStateOf(shade2)
    private val shade3State = mutableStateOf(shade3)
    private val shade4State = mutableStateOf(shade4)
    private val shade5State = mutableStateOf(shade5)
    private val shade6State = mutableStateOf(shade6)
    private val shade7State = mutableStateOf(shade7)

    /**
     * Setting shade1 writes its state, so composables reading it recompose.
     */
    var shade1: Color
        get() = shade1State.value
        set(value) {
            shade1State.value = value
        }

    var shade2: Color
        get() = shade2State.value
        set(value) {
            shade2State.value = value
        }

    var shade3: Color
        get() = shade3State.value
        set(value) {
            shade3State.value = value
        }

    var shade4: Color
        get() = shade4State.value
        set(value) {
            shade4State.value = value
        }

    var shade5: Color
        get() = shade5State.value
        set(value) {
            shade5State.value = value
        }

    var shade6: Color
        get() = shade6State.value
        set(value) {
            shade6State.value = value
        }

    var shade7: Color
        get() = shade7State.value
        set(value) {
            shade7State.value = value
        }

    /** The scale from lightest to darkest, as the colour roles name it. */
    fun lightest(): Color = shade1
    fun lighter(): Color = shade2
    fun light(): Color = shade3
    fun medium(): Color = shade4
    fun dark(): Color = shade5
    fun darker(): Color = shade6
    /**
     * ColorScheme reads shade1, shade2, shade5 and shade6 from this group.
     */
    fun darkest(): Color = shade7

    /** The teal that the brand and highlight roles use (the dark shade). */
    val primary: Color
        get() = dark()

    /**
     * Writes every shade through its setter, so primary, which is derived from shade5, follows the
     * copied value; shared instances change as well.
     */
    fun copyFrom(other: TealColors) {
        shade1 = other.shade1
        shade2 = other.shade2
        shade3 = other.shade3
        shade4 = other.shade4
        shade5 = other.shade5
        shade6 = other.shade6
        shade7 = other.shade7
    }
}
