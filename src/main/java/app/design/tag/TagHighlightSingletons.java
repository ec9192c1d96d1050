/*
 * Holds two composable lambdas created once at class load, each wrapping a stateless body
 * singleton under the same key that body passes to traceEventStart; the getters return the static
 * fields.
 */
package app.design.tag;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class TagHighlightSingletons {
    public static final TagHighlightSingletons INSTANCE = new TagHighlightSingletons();

    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(2035310613, false, TagHighlightLambda1.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(-840962570, false, TagHighlightLambda2.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}
