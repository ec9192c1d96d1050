/*
 * Compose lambda body, wrapped as PelnoTroComposables.lambda1, that draws nothing. When the
 * changed flags and the composer allow skipping, it jumps to the group end; otherwise it only
 * opens and closes a trace event while tracing is on. invoke adapts the untyped Function2 call to
 * renderContent.
 */
package app.pelnotro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PelnoTroLambda implements Function2 {
    public static final PelnoTroLambda INSTANCE = new PelnoTroLambda();

    public final void renderContent(Composer composer, int changed) {
        // The low two bits of changed are tested together with composer.getSkipping().
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the same key 542589513 as the composableLambdaInstance in
                // PelnoTroComposables.
                ComposerKt.traceEventStart(542589513, changed, -1, "com.norravia.listing.shops.ui.score.ComposableSingletons$PelnoTroSectionContentKt.lambda-1.<anonymous> (PelnoTroSectionContent.kt:23)");
            }
            // Tracing state is read again here, so an end event follows only if tracing is still
            // on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // composer must be a Composer and changed a Number, otherwise the casts throw
        // ClassCastException.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
