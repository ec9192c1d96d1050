/*
 * Holds two composable lambdas created once at class load, each wrapping a stateless body
 * singleton under the same key that body passes to traceEventStart; the getters return the static
 * fields.
 */
package app.design.tag;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class TagDisabledSingletons {
    public static final TagDisabledSingletons INSTANCE = new TagDisabledSingletons();

    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(1764714993, false, TagDisabledLambda1.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(1515912210, false, TagDisabledLambda2.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}
