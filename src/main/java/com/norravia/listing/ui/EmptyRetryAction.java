/*
 * Placeholder Function0 with no effect: its single INSTANCE, when invoked, calls the empty
 * doNothing and returns Unit.INSTANCE.
 */
package com.norravia.listing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyRetryAction implements Function0 {
    public static final EmptyRetryAction INSTANCE = new EmptyRetryAction();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
