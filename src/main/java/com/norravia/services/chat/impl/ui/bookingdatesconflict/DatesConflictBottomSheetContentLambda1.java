/*
 * Supplies an empty composable body. Content only starts and ends a trace event when
 * ComposerKt.H() is true and emits nothing else; when bit 0 of changed is clear, bit 1 is set and
 * composer.l() is true, it calls composer.P() instead. invoke unboxes the changed number and
 * returns Unit, and INSTANCE is the object DatesConflictBottomSheetContentSingletons wraps.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DatesConflictBottomSheetContentLambda1 implements Function2 {
    public static final DatesConflictBottomSheetContentLambda1 INSTANCE = new DatesConflictBottomSheetContentLambda1();

    public final void Content(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(1770819669, changed, -1, "com.norravia.services.chat.impl.ui.bookingdatesconflict.ComposableSingletons$DatesConflictBottomSheetContentKt.lambda-1.<anonymous> (DatesConflictBottomSheetContent.kt:56)");
            }
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
