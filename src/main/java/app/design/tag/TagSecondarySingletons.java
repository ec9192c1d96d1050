/*
 * Holds two composable lambdas created once at class load, each wrapping a stateless body
 * singleton under the same key that body passes to traceEventStart; the getters return the static
 * fields.
 */
package app.design.tag;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class TagSecondarySingletons {
    public static final TagSecondarySingletons INSTANCE = new TagSecondarySingletons();

    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1646066027, false, TagSecondaryLambda1.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(-227371914, false, TagSecondaryLambda2.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}
