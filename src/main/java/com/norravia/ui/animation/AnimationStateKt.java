/*
 * Writes a TextStyle into a Compose MutableState through two update methods, each of which
 * delegates to its matching assign method; both assign paths call setValue in the same way.
 */
package com.norravia.ui.animation;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;

public abstract class AnimationStateKt {
    public static final void updateValue(MutableState mutableState, TextStyle value) {
        assignValue(mutableState, value);
    }

    public static final void updateValueAlt(MutableState mutableState, TextStyle value) {
        assignValueAlt(mutableState, value);
    }

    /**
     * Setting the state's value lets Compose readers of that state see the new style on their next
     * recomposition.
     */
    public static final void assignValue(MutableState mutableState, TextStyle value) {
        mutableState.setValue(value);
    }

    public static final void assignValueAlt(MutableState mutableState, TextStyle value) {
        mutableState.setValue(value);
    }
}
