/*
 * Singleton Function0 that does nothing: invoke calls doNothing, whose body is empty, then returns
 * Unit.INSTANCE as the interface requires.
 */
package com.norravia.listing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyDismissAction implements Function0 {
    public static final EmptyDismissAction INSTANCE = new EmptyDismissAction();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
