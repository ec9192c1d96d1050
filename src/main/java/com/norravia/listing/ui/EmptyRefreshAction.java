/*
 * No-op Function0 kept as one static INSTANCE; invoke forwards to the empty doNothing method and
 * returns Unit.INSTANCE as its result.
 */
package com.norravia.listing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyRefreshAction implements Function0 {
    public static final EmptyRefreshAction INSTANCE = new EmptyRefreshAction();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
