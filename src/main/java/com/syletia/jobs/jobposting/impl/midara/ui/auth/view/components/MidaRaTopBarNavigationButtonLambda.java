/*
 * A composable lambda that renders MidaRaTopBar with true and a do-nothing callback. The callback
 * is created once per composition slot and remembered, so later recompositions pass the same
 * Function0 instance. Its Function2 entry unboxes the Integer flags and delegates to the primitive
 * invoke.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MidaRaTopBarNavigationButtonLambda implements Function2<Composer, Integer, Unit> {
    public static final MidaRaTopBarNavigationButtonLambda INSTANCE = new MidaRaTopBarNavigationButtonLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The body is skipped only when the low two flag bits equal 2 and the composer is
        // skipping. For example, $changed 2 on a skipping pass gives 2 & 3 = 2 and skips. $changed
        // 0 or 3 runs the body.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1313303894, $changed, -1, "com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.ComposableSingletons$MidaRaTopBarKt.lambda-3.<anonymous> (MidaRaTopBar.kt:59)");
            }
            // A replace group scopes the remembered slot. On first composition rememberedValue is
            // Empty, so a new callback is stored. Afterwards the stored one is returned.
            $composer.startReplaceGroup(319502907);
            Object objValueOf = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objValueOf == companion.getEmpty()) {
                objValueOf = new Function0() {
                    @Override
                    public final Object invoke() {
                        return MidaRaTopBarNavigationButtonLambda.invoke$lambda$1$lambda$0();
                    }
                };
                $composer.updateRememberedValue(objValueOf);
            }
            Function0 function = (Function0) objValueOf;
            $composer.endReplaceGroup();
            // Passes true and the remembered callback to MidaRaTopBar.
            MidaRaTopBarKt.MidaRaTopBar(true, function, $composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    /**
     * The target of the remembered callback. It does nothing and returns Unit.
     */
    private static final Unit invoke$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }
}
