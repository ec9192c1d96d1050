/*
 * Composable body that renders postAdLambda2, the AIBannerInfo content, inside OlxThemeAuto;
 * PostAdFormComposables wraps it as postAdLambda3.
 */
package pl.velvolin.logic.post.controller;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: PostAdFormController.kt */
public final class PostAdLambda3 implements Function2 {
    public static final PostAdLambda3 INSTANCE = new PostAdLambda3();

    public PostAdLambda3() {
    }

    public final void Content(Composer composer, int i) {
        // With i = 0, 0 & 3 = 0, so the body runs even when the composer could skip; only low bits
        // of 2 with a skipping composer skip it.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-134556423, i, -1, "pl.velvolin.logic.post.controller.ComposableSingletons$PostAdFormControllerKt.lambda-3.<anonymous> (PostAdFormController.kt:295)");
            }
            // The content comes from the shared getter rather than PostAdLambda2.INSTANCE, so it
            // is the wrapped composable lambda carrying its registered key.
            OlxThemeKt.OlxThemeAuto(false, PostAdFormComposables.INSTANCE.getPostAdLambda2(), composer, 48, 1);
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
