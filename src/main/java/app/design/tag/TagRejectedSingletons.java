/*
 * Holds two composable lambdas created once at class load, each wrapping a stateless body
 * singleton under the same key that body passes to traceEventStart; the getters return the static
 * fields.
 */
package app.design.tag;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class TagRejectedSingletons {
    public static final TagRejectedSingletons INSTANCE = new TagRejectedSingletons();

    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(690367793, false, TagRejectedLambda1.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(441565010, false, TagRejectedLambda2.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}
