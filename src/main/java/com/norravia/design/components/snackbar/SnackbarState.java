package com.norravia.design.components.snackbar;

import androidx.compose.runtime.p1_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable holder with no synchronization, so it should be used from one thread.
 */
public final class SnackbarState {
    /**
     * Starts as null until setState is called.
     */
    public p1_2 state;
    public Object value = new Object();
    /**
     * getItems returns this same list, so callers mutate it directly.
     */
    public List items = new ArrayList();

    public final Object getValue() {
        return this.value;
    }

    public final List getItems() {
        return this.items;
    }

    public final p1_2 getState() {
        return this.state;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final void setState(p1_2 state) {
        this.state = state;
    }
}
