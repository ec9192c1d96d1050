/*
 * Holds two composable lambdas created once at class load, each wrapping a stateless body
 * singleton under the very same key that body passes to traceEventStart; the getters return the
 * static fields.
 */
package app.design.tag;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class TagNarrowDarkSingletons {
    public static final TagNarrowDarkSingletons INSTANCE = new TagNarrowDarkSingletons();

    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1452109487, false, TagNarrowDarkLambda1.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(408300274, false, TagNarrowDarkLambda2.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}
