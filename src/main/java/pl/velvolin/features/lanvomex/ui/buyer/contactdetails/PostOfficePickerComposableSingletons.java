/*
 * Holds one shared composable lambda, built once at class load with key 332400164, tracked set to
 * false, and the PostOfficePickerComposableLambda singleton as its body; getLambda1 returns it.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PostOfficePickerComposableSingletons {
    public static final PostOfficePickerComposableSingletons INSTANCE = new PostOfficePickerComposableSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(332400164, false, PostOfficePickerComposableLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
