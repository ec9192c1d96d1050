/*
 * Holds three composable lambdas for the MidaRa top bar as public static Function2 fields. Each is
 * created by composableLambdaInstance from a singleton lambda class, with a key equal to the
 * traceEventStart key in that class's invoke. Getters cover the placeholder and the navigation
 * icon. The navigation button is reachable only through its field.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class MidaRaTopBarComposables {
    /**
     * Singleton holder. The lambdas themselves are static, so this instance only serves the
     * instance getters.
     */
    public static final MidaRaTopBarComposables INSTANCE = new MidaRaTopBarComposables();
    /**
     * The false argument is passed for every lambda here, and the key matches
     * MidaRaTopBarPlaceholderLambda's trace key.
     */
    public static Function2 topBarPlaceholder = ComposableLambdaKt.composableLambdaInstance(-1476555526, false, MidaRaTopBarPlaceholderLambda.INSTANCE);
    public static Function2 topBarNavigationIcon = ComposableLambdaKt.composableLambdaInstance(-2059621671, false, MidaRaTopBarNavigationIconLambda.INSTANCE);
    public static Function2 topBarNavigationButton = ComposableLambdaKt.composableLambdaInstance(-1313303894, false, MidaRaTopBarNavigationButtonLambda.INSTANCE);

    public final Function2 getTopBarPlaceholder() {
        return topBarPlaceholder;
    }

    public final Function2 getTopBarNavigationIcon() {
        return topBarNavigationIcon;
    }
}
