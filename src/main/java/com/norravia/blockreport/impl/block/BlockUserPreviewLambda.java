/*
 * Composable body that shows BlockUserConfirmationView with two callbacks that do nothing. Each
 * callback is remembered in the composer the first time it is needed, so recomposition keeps
 * passing the same Function0 instances. The whole body is skipped when the composer permits it.
 */
package com.norravia.blockreport.impl.block;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BlockUserPreviewLambda implements Function2 {
    public static final BlockUserPreviewLambda INSTANCE = new BlockUserPreviewLambda();

    private static final Unit content$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit content$lambda$1() {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Number is used for unboxing, so any numeric box works as the changed flags; a
        // non-Composer first argument makes the cast fail.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer $composer, int $changed) {
        // Composes unless the low two bits of $changed are 2 and the composer is skipping. For
        // example, $changed 2 with skipping on leads to skipToGroupEnd, while $changed 1 always
        // runs the body.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1357546908, $changed, -1, "com.norravia.blockreport.impl.block.ComposableSingletons$BlockUserActivityKt.lambda-3.<anonymous> (BlockUserActivity.kt:304)");
            }
            $composer.Z(-307565671);
            Object it$iv = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The composer's empty marker means nothing is stored yet, so the no-op callback is
            // created once and saved for later recompositions.
            if (it$iv == companion.getEmpty()) {
                it$iv = (Function0) () -> content$lambda$0();
                $composer.updateRememberedValue(it$iv);
            }
            Function0 onDismiss = (Function0) it$iv;
            $composer.T();
            $composer.Z(-307565543);
            Object it$iv2 = $composer.rememberedValue();
            // Same remember pattern as above, applied to the second slot, so the two callbacks
            // stay distinct instances.
            if (it$iv2 == companion.getEmpty()) {
                it$iv2 = (Function0) () -> content$lambda$1();
                $composer.updateRememberedValue(it$iv2);
            }
            Function0 onConfirm = (Function0) it$iv2;
            $composer.T();
            BlockUserComposables.BlockUserConfirmationView(onDismiss, onConfirm, $composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted confirmation view, and no callbacks are
            // created.
            $composer.skipToGroupEnd();
        }
    }
}
