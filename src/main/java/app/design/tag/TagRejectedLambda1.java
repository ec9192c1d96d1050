/*
 * Stateless composable body whose non-skipped path only brackets an empty trace section, emitting
 * nothing; the generic Function3 invoke unboxes its three arguments and delegates to the typed
 * overload.
 */
package app.design.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TagRejectedLambda1 implements Function3 {
    public static final TagRejectedLambda1 INSTANCE = new TagRejectedLambda1();

    /**
     * Example: changed = 16 gives 16 & 17 = 16, so the group is skipped whenever the composer is
     * skipping; changed = 0 gives 0, so the body always runs.
     */
    public final void invoke(long value, Composer composer, int changed) {
        // Runs unless no argument changed and the composer may skip this group
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(690367793, changed, -1, "com.norravia.design.components.tag.ComposableSingletons$OlxTagRejectedKt.lambda-1.<anonymous> (OlxTagRejected.kt:10)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke(((y1_2) obj).A(), (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
