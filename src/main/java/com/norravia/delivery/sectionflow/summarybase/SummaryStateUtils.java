package com.norravia.delivery.sectionflow.summarybase;

import androidx.compose.runtime.c1_2;

public abstract class SummaryStateUtils {
    public static final void setMutableState(c1_2 mutableState, boolean value) {
        mutableState.setValue(value);
    }

    /**
     * Only forwards to setMutableState, which writes the given value.
     */
    public static final void updateMutableState(c1_2 mutableState, boolean value) {
        setMutableState(mutableState, value);
    }
}
