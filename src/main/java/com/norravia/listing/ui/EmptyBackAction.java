/*
 * Stateless no-op singleton usable as any Function0: invoke runs the empty doNothing method and
 * returns Unit.INSTANCE.
 */
package com.norravia.listing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyBackAction implements Function0 {
    public static final EmptyBackAction INSTANCE = new EmptyBackAction();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
