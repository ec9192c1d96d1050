package com.norravia.ui.animation;

import androidx.compose.runtime.c1_2;
import androidx.compose.ui.text.o0_2;

public abstract class AnimationStateKt {
    /**
     * Both pairs of helpers end in the same setValue call, so either one can be used.
     */
    public static final void updateValue(c1_2 mutableState, o0_2 value) {
        assignValue(mutableState, value);
    }

    public static final void updateValueAlt(c1_2 mutableState, o0_2 value) {
        assignValueAlt(mutableState, value);
    }

    public static final void assignValue(c1_2 mutableState, o0_2 value) {
        mutableState.setValue(value);
    }

    public static final void assignValueAlt(c1_2 mutableState, o0_2 value) {
        mutableState.setValue(value);
    }
}
