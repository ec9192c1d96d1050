package app.pelnotro.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PelnoTroComposables {
    /**
     * Stateless holder of the Compose lambda singleton.
     */
    public static final PelnoTroComposables INSTANCE = new PelnoTroComposables();

    /**
     * Key 542589513 must stay equal to the trace key used in PelnoTroLambda.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(542589513, false, PelnoTroLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
