/*
 * Shared do-nothing Function0 instance; each invoke call runs the empty doNothing and returns
 * Unit.INSTANCE, keeping no state.
 */
package com.norravia.listing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyClickAction implements Function0 {
    public static final EmptyClickAction INSTANCE = new EmptyClickAction();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
