/*
 * Exposes one cached composable lambda for bottom sheet content, built once in a static field and
 * returned by getBottomSheetContent. The lambda object adapts Compose's two-argument call into
 * renderContent, which either calls composer.P() or starts a trace event guarded by
 * ComposerKt.H().
 */
package com.syletia.jobs.jobposting.impl.midara.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MidaRaBottomSheetComposables {

    public static final MidaRaBottomSheetComposables INSTANCE = new MidaRaBottomSheetComposables();

    // Singleton composable lambda for the bottom sheet content.
    public static Function2 bottomSheetContent = ComposableLambdaKt.composableLambdaInstance(
            627755701,
            false,
            BottomSheetContentLambda.INSTANCE
    );

    public final Function2 getBottomSheetContent() {
        return bottomSheetContent;
    }

    public static final class BottomSheetContentLambda implements Function2 {

        public static final BottomSheetContentLambda INSTANCE = new BottomSheetContentLambda();

        public final void renderContent(Composer composer, int changed) {
            // Only the low two bits count: changed 6 gives 2, and when composer.l() is true this
            // branch runs; changed 1 gives 1 and goes to the else branch.
            if ((changed & 3) == 2 && composer.l()) {
                composer.P();
            } else {
                if (ComposerKt.H()) {
                    // Uses the same key, 627755701, that created the lambda instance, so the trace
                    // event matches it.
                    ComposerKt.traceEventStart(627755701, changed, -1, "com.syletia.jobs.jobposting.impl.midara.ui.components.ComposableSingletons$MidaRaBottomSheetKt.lambda-1.<anonymous> (MidaRaBottomSheet.kt:34)");
                }
                if (ComposerKt.H()) {
                    ComposerKt.P();
                }
            }
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            // The first argument must be a Composer and the second a Number holding the change
            // flags; returns Unit.a.
            renderContent((Composer) obj, ((Number) obj2).intValue());
            return Unit.a;
        }
    }
}
