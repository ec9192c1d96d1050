/*
 * Holds five Compose lambda singletons, built once in the static initializer by wrapping each
 * PostAdLambda INSTANCE with composableLambdaInstance, and exposes them through getters on
 * INSTANCE. The integer key given to each wrapper equals the key that lambda passes to
 * traceEventStart, so a key changed in one place must be changed in the other. PostAdLambda3 reads
 * postAdLambda2 back through this class when it composes.
 */
package pl.velvolin.logic.post.controller;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PostAdFormComposables {

    public static final PostAdFormComposables INSTANCE = new PostAdFormComposables();

    /**
     * The fields are non-final statics, so reassigning one changes what its getter returns
     * everywhere.
     */
    public static Function2 postAdLambda1 = ComposableLambdaKt.composableLambdaInstance(-1285314976, false, PostAdLambda1.INSTANCE);
    public static Function2 postAdLambda2 = ComposableLambdaKt.composableLambdaInstance(-629984163, false, PostAdLambda2.INSTANCE);
    public static Function2 postAdLambda3 = ComposableLambdaKt.composableLambdaInstance(-134556423, false, PostAdLambda3.INSTANCE);
    public static Function2 postAdLambda4 = ComposableLambdaKt.composableLambdaInstance(-2111989444, false, PostAdLambda4.INSTANCE);
    public static Function2 postAdLambda5 = ComposableLambdaKt.composableLambdaInstance(-755915213, false, PostAdLambda5.INSTANCE);

    public final Function2 getPostAdLambda1() {
        return postAdLambda1;
    }

    public final Function2 getPostAdLambda2() {
        return postAdLambda2;
    }

    public final Function2 getPostAdLambda3() {
        return postAdLambda3;
    }

    public final Function2 getPostAdLambda4() {
        return postAdLambda4;
    }

    public final Function2 getPostAdLambda5() {
        return postAdLambda5;
    }
}
