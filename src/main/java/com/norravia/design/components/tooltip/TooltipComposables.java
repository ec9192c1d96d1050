/*
 * Holds the composable lambda for the tooltip close icon. The lambda is built once, when this
 * class initializes, by wrapping TooltipCloseIconContent.INSTANCE under the same key that its
 * render method reports.
 */
package com.norravia.design.components.tooltip;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class TooltipComposables {
    public static final TooltipComposables INSTANCE = new TooltipComposables();
    // Composable lambda that draws the tooltip's close icon.
    public static Function2 closeIconLambda = ComposableLambdaKt.c(-1102807417, false, TooltipCloseIconContent.INSTANCE);

    /**
     * Returns whatever the public, non-final static field holds at call time, so a reassignment
     * made elsewhere is what callers get.
     */
    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }
}
