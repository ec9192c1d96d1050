/*
 * Stores twenty-five spacing values, space0 through space48 in steps of two, each read through a
 * property backed by its own state. The number in each name is only a label, and the actual Unit
 * value comes entirely from the constructor argument. Every spacing has the same three parts: a
 * private state seeded from the parameter, a getter that reads that state and a private setter
 * that writes it. Outside code can read the spacings but cannot assign them.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.norravia.nexus.tokens.theme.Unit

/**
 * Holds each spacing in its own MutableState, so a composable that reads one spacing recomposes
 * only when that spacing changes. Unit here is com.norravia.nexus.tokens.theme.Unit, not kotlin.Unit.
 */
class ThemeSpacingsUnits(
    space0: Unit,
    space2: Unit,
    space4: Unit,
    space6: Unit,
    space8: Unit,
    space10: Unit,
    space12: Unit,
    space14: Unit,
    space16: Unit,
    space18: Unit,
    space20: Unit,
    space22: Unit,
    space24: Unit,
    space26: Unit,
    space28: Unit,
    space30: Unit,
    space32: Unit,
    space34: Unit,
    space36: Unit,
    space38: Unit,
    space40: Unit,
    space42: Unit,
    space44: Unit,
    space46: Unit,
    space48: Unit
) {

    /**
     * The state is created once, when the instance is constructed, from the matching constructor
     * parameter; the parameter is used only here and is not stored separately.
     */
    private val space0State: MutableState<Unit> = mutableStateOf(space0)
    /**
     * With no initializer and no use of field, this property has no backing field, so the state is
     * the single place the value lives.
     */
    var space0: Unit
        /**
         * The setter is private, so only code inside this class can replace a spacing; the write
         * goes through the state, so readers are invalidated.
         */
        private set(value) {
            space0State.value = value
        }
        get() = space0State.value

    /**
     * All twenty-five parameters share one type, so swapping two positional arguments still
     * compiles; named arguments keep each value on its step.
     */
    private val space2State: MutableState<Unit> = mutableStateOf(space2)
    var space2: Unit
        private set(value) {
            space2State.value = value
        }
        get() = space2State.value

    private val space4State: MutableState<Unit> = mutableStateOf(space4)
    var space4: Unit
        private set(value) {
            space4State.value = value
        }
        get() = space4State.value

    private val space6State: MutableState<Unit> = mutableStateOf(space6)
    var space6: Unit
        private set(value) {
            space6State.value = value
        }
        get() = space6State.value

    private val space8State: MutableState<Unit> = mutableStateOf(space8)
    var space8: Unit
        private set(value) {
            space8State.value = value
        }
        get() = space8State.value

    private val space10State: MutableState<Unit> = mutableStateOf(space10)
    var space10: Unit
        private set(value) {
            space10State.value = value
        }
        get() = space10State.value

    private val space12State: MutableState<Unit> = mutableStateOf(space12)
    var space12: Unit
        private set(value) {
            space12State.value = value
        }
        get() = space12State.value

    private val space14State: MutableState<Unit> = mutableStateOf(space14)
    var space14: Unit
        private set(value) {
            space14State.value = value
        }
        get() = space14State.value

    private val space16State: MutableState<Unit> = mutableStateOf(space16)
    /**
     * Inside composition this read is recorded as a dependency of the current scope; outside
     * composition it is a plain read of the current snapshot value.
     */
    var space16: Unit
        private set(value) {
            space16State.value = value
        }
        get() = space16State.value

    private val space18State: MutableState<Unit> = mutableStateOf(space18)
    var space18: Unit
        private set(value) {
            space18State.value = value
        }
        get() = space18State.value

    private val space20State: MutableState<Unit> = mutableStateOf(space20)
    var space20: Unit
        private set(value) {
            space20State.value = value
        }
        get() = space20State.value

    private val space22State: MutableState<Unit> = mutableStateOf(space22)
    var space22: Unit
        private set(value) {
            space22State.value = value
        }
        get() = space22State.value

    private val space24State: MutableState<Unit> = mutableStateOf(space24)
    var space24: Unit
        /**
         * Under the default structural equality policy of mutableStateOf, writing a Unit equal to
         * the current one does not recompose readers.
         */
        private set(value) {
            space24State.value = value
        }
        get() = space24State.value

    private val space26State: MutableState<Unit> = mutableStateOf(space26)
    var space26: Unit
        private set(value) {
            space26State.value = value
        }
        get() = space26State.value

    private val space28State: MutableState<Unit> = mutableStateOf(space28)
    var space28: Unit
        private set(value) {
            space28State.value = value
        }
        get() = space28State.value

    private val space30State: MutableState<Unit> = mutableStateOf(space30)
    var space30: Unit
        private set(value) {
            space30State.value = value
        }
        get() = space30State.value

    private val space32State: MutableState<Unit> = mutableStateOf(space32)
    var space32: Unit
        private set(value) {
            space32State.value = value
        }
        get() = space32State.value

    private val space34State: MutableState<Unit> = mutableStateOf(space34)
    var space34: Unit
        private set(value) {
            space34State.value = value
        }
        get() = space34State.value

    private val space36State: MutableState<Unit> = mutableStateOf(space36)
    var space36: Unit
        private set(value) {
            space36State.value = value
        }
        get() = space36State.value

    private val space38State: MutableState<Unit> = mutableStateOf(space38)
    var space38: Unit
        private set(value) {
            space38State.value = value
        }
        get() = space38State.value

    /**
     * Replacing the whole ThemeSpacingsUnits object gives new states, so readers holding the
     * previous instance keep seeing its values.
     */
    private val space40State: MutableState<Unit> = mutableStateOf(space40)
    var space40: Unit
        private set(value) {
            space40State.value = value
        }
        get() = space40State.value

    private val space42State: MutableState<Unit> = mutableStateOf(space42)
    var space42: Unit
        private set(value) {
            space42State.value = value
        }
        get() = space42State.value

    private val space44State: MutableState<Unit> = mutableStateOf(space44)
    var space44: Unit
        private set(value) {
            space44State.value = value
        }
        get() = space44State.value

    private val space46State: MutableState<Unit> = mutableStateOf(space46)
    var space46: Unit
        private set(value) {
            space46State.value = value
        }
        get() = space46State.value

    /**
     * space48 is the last entry; adding a step needs a parameter, a state seeded from it and a
     * property reading that state, following this pattern.
     */
    private val space48State: MutableState<Unit> = mutableStateOf(space48)
    var space48: Unit
        private set(value) {
            space48State.value = value
        }
        get() = space48State.value
}
