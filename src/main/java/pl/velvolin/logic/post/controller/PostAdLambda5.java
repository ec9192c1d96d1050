/*
 * Composable body that shows FormElementsKt.OffsetContent with a modifier built from
 * Modifier.Companion by OffsetKt.c; PostAdFormComposables wraps it as postAdLambda5.
 */
package pl.velvolin.logic.post.controller;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import composables.FormElementsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: PostAdFormController.kt */
public final class PostAdLambda5 implements Function2 {
    public static final PostAdLambda5 INSTANCE = new PostAdLambda5();

    public PostAdLambda5() {
    }

    public final void Content(Composer composer, int i) {
        // Skips to the group end only when i & 3 equals 2 and the composer is skipping; i = 10
        // gives 10 & 3 = 2, so it may skip.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-755915213, i, -1, "pl.velvolin.logic.post.controller.ComposableSingletons$PostAdFormControllerKt.lambda-5.<anonymous> (PostAdFormController.kt:985)");
            }
            // The first float is 0 and the second comes from b1.h_2.m(4), followed by 1 and null
            // as the remaining OffsetKt.c arguments.
            FormElementsKt.OffsetContent(OffsetKt.c(Modifier.Companion, 0.0f, b1.h_2.m(4), 1, null), composer, 6, 0);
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
