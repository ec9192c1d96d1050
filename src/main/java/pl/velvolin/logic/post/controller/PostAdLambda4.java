/*
 * Composable body that shows FormElementsKt.PaddedContent with a modifier built from
 * Modifier.Companion by PaddingKt.m; PostAdFormComposables wraps it as postAdLambda4.
 */
package pl.velvolin.logic.post.controller;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import composables.FormElementsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: PostAdFormController.kt */
public final class PostAdLambda4 implements Function2 {
    public static final PostAdLambda4 INSTANCE = new PostAdLambda4();

    public PostAdLambda4() {
    }

    public final void Content(Composer composer, int i) {
        // Skips to the group end only when i & 3 equals 2 and the composer is skipping; i = 2
        // qualifies, i = 1 does not.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2111989444, i, -1, "pl.velvolin.logic.post.controller.ComposableSingletons$PostAdFormControllerKt.lambda-4.<anonymous> (PostAdFormController.kt:983)");
            }
            // Only the second float argument is taken from b1.h_2.m(24); the other three floats
            // are 0, and 13 and null fill the remaining PaddingKt.m arguments.
            FormElementsKt.PaddedContent(PaddingKt.m(Modifier.Companion, 0.0f, b1.h_2.m(24), 0.0f, 0.0f, 13, null), composer, 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
