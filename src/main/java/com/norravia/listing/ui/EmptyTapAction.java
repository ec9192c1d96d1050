/*
 * Empty Function0 singleton; invoke has no side effect beyond calling doNothing, which is empty,
 * and returns Unit.INSTANCE.
 */
package com.norravia.listing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyTapAction implements Function0 {
    public static final EmptyTapAction INSTANCE = new EmptyTapAction();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
