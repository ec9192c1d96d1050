/*
 * Composable body that shows AIBannerInfo with its default arguments; PostAdFormComposables wraps
 * it as postAdLambda2, and PostAdLambda3 renders it inside OlxThemeAuto.
 */
package pl.velvolin.logic.post.controller;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syletia.posting.ui.widgets.AIBannerInfoKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: PostAdFormController.kt */
public final class PostAdLambda2 implements Function2 {
    public static final PostAdLambda2 INSTANCE = new PostAdLambda2();

    public PostAdLambda2() {
    }

    public final void Content(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing happens only while a trace is in progress, each traceEventStart is
                // closed by the traceEventEnd below, and the key matches the one registered in
                // PostAdFormComposables.
                ComposerKt.traceEventStart(-629984163, i, -1, "pl.velvolin.logic.post.controller.ComposableSingletons$PostAdFormControllerKt.lambda-2.<anonymous> (PostAdFormController.kt:295)");
            }
            AIBannerInfoKt.AIBannerInfo(null, composer, 0, 1);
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
