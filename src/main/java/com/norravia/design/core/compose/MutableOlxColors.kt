/*
 * Holds a seven-step colour scale as Compose snapshot state. Each slot is a mutableStateOf
 * delegate, so a composable that reads a slot, directly or through the named accessors, recomposes
 * when that slot is reassigned. copyFrom updates all seven slots in place, so the object stays the
 * same while its values change.
 */
package com.norravia.design.core.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class MutableOlxColors(
    slot1: Color,
    slot2: Color,
    slot3: Color,
    slot4: Color,
    slot5: Color,
    slot6: Color,
    slot7: Color
) {
    var colorSlot1 by mutableStateOf(slot1)
    var colorSlot2 by mutableStateOf(slot2)
    var colorSlot3 by mutableStateOf(slot3)
    var colorSlot4 by mutableStateOf(slot4)
    var colorSlot5 by mutableStateOf(slot5)
    var colorSlot6 by mutableStateOf(slot6)
    var colorSlot7 by mutableStateOf(slot7)

    /** The scale from lightest to darkest, as the colour roles name it. */
    fun lightest(): Color = colorSlot1
    fun lighter(): Color = colorSlot2
    fun light(): Color = colorSlot3
    fun medium(): Color = colorSlot4
    fun dark(): Color = colorSlot5
    fun darker(): Color = colorSlot6
    fun darkest(): Color = colorSlot7

    /**
     * Copies slot by slot, with one state write per slot. Under the default structural-equality
     * policy, a slot that gets a value equal to its old one triggers no recomposition.
     */
    fun copyFrom(other: MutableOlxColors) {
        colorSlot1 = other.colorSlot1
        colorSlot2 = other.colorSlot2
        colorSlot3 = other.colorSlot3
        colorSlot4 = other.colorSlot4
        colorSlot5 = other.colorSlot5
        colorSlot6 = other.colorSlot6
        colorSlot7 = other.colorSlot7
    }
}
