/*
 * Mutable holder for snackbar state. state stays null until setState is called. value starts as a
 * fresh Object, which is identical to no other value. items has no setter and is changed in place
 * through the list that getItems returns.
 */
package com.norravia.design.components.snackbar;

import androidx.compose.runtime.RecomposeScope;

import java.util.ArrayList;
import java.util.List;

public final class SnackbarState {
    public RecomposeScope state;
    public Object value = new Object();
    public List items = new ArrayList();

    public final Object getValue() {
        return this.value;
    }

    public final List getItems() {
        return this.items;
    }

    public final RecomposeScope getState() {
        return this.state;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final void setState(RecomposeScope state) {
        this.state = state;
    }
}
