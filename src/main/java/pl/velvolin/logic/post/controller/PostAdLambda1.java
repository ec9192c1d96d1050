/*
 * Composable body that shows PostingWidget with its default arguments; PostAdFormComposables wraps
 * it as postAdLambda1, and invoke unpacks the Composer and int flags before calling Content.
 */
package pl.velvolin.logic.post.controller;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syletia.posting.ui.widgets.PostingWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: PostAdFormController.kt */
public final class PostAdLambda1 implements Function2 {
    public static final PostAdLambda1 INSTANCE = new PostAdLambda1();

    public PostAdLambda1() {
    }

    public final void Content(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2 and the composer is skipping; for
        // example i = 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end instead.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1285314976, i, -1, "pl.velvolin.logic.post.controller.ComposableSingletons$PostAdFormControllerKt.lambda-1.<anonymous> (PostAdFormController.kt:287)");
            }
            PostingWidgetKt.PostingWidget(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // o1 must be a Number; its int value becomes the flags i.
        Content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
