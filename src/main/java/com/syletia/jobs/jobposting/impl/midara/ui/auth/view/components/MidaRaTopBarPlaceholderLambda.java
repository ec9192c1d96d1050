/*
 * A composable lambda with an empty body. It emits nothing and only brackets tracing when tracing
 * is active. Its boxed invoke converts the Integer flags and delegates to the primitive overload.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MidaRaTopBarPlaceholderLambda implements Function2<Composer, Integer, Unit> {
    public static final MidaRaTopBarPlaceholderLambda INSTANCE = new MidaRaTopBarPlaceholderLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Even when the body "runs", only the trace start and end execute. Skipping just moves the
        // composer to the group end.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1476555526, $changed, -1, "com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.ComposableSingletons$MidaRaTopBarKt.lambda-1.<anonymous> (MidaRaTopBar.kt:29)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
