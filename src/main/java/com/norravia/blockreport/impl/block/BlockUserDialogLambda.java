/*
 * Composable body that shows BlockUserView with false as its first argument and two callbacks that
 * do nothing. Each callback is kept in the composer's remembered slots, so later recompositions
 * reuse the same Function0 objects instead of allocating new ones. The whole body is skipped when
 * the composer permits it.
 */
package com.norravia.blockreport.impl.block;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BlockUserDialogLambda implements Function2 {
    public static final BlockUserDialogLambda INSTANCE = new BlockUserDialogLambda();

    private static final Unit content$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit content$lambda$1() {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed through Number, so any Number subtype is accepted; a
        // first argument that is not a Composer makes the cast throw.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 and the composer is skipping.
        // For example, $changed 2 while skipping goes to skipToGroupEnd, while $changed 0 composes
        // whatever the skipping state.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1910752121, $changed, -1, "com.norravia.blockreport.impl.block.ComposableSingletons$BlockUserActivityKt.lambda-2.<anonymous> (BlockUserActivity.kt:295)");
            }
            $composer.Z(-1815122568);
            Object it$iv = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // An empty remembered value means this is the first composition at this slot, so the
            // no-op lambda is created and stored; later passes return the stored lambda.
            if (it$iv == companion.getEmpty()) {
                it$iv = (Function0) () -> content$lambda$0();
                $composer.updateRememberedValue(it$iv);
            }
            Function0 onDismiss = (Function0) it$iv;
            $composer.T();
            $composer.Z(-1815122440);
            Object it$iv2 = $composer.rememberedValue();
            if (it$iv2 == companion.getEmpty()) {
                it$iv2 = (Function0) () -> content$lambda$1();
                $composer.updateRememberedValue(it$iv2);
            }
            Function0 onConfirm = (Function0) it$iv2;
            $composer.T();
            BlockUserComposables.BlockUserView(false, onDismiss, onConfirm, $composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the earlier output is kept as it is, and neither remembered callback
            // is read or replaced.
            $composer.skipToGroupEnd();
        }
    }
}
