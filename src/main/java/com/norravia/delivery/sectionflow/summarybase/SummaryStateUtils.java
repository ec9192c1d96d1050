/*
 * Writes a boolean into a Compose MutableState; updateMutableState just forwards to
 * setMutableState, and a null state throws NullPointerException.
 */
package com.norravia.delivery.sectionflow.summarybase;

import androidx.compose.runtime.MutableState;

public abstract class SummaryStateUtils {
    public static final void setMutableState(MutableState<Boolean> mutableState, boolean value) {
        mutableState.setValue(value);
    }

    public static final void updateMutableState(MutableState<Boolean> mutableState, boolean value) {
        setMutableState(mutableState, value);
    }
}
