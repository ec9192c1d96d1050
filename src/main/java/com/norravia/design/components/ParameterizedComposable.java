/*
 * Keeps the arguments of one TopBanner.showTopBanner call so it can be run again as a Function2.
 * invoke casts its first argument to Composer, passes the second as an Integer without unboxing,
 * and forwards all fields in constructor order, returning what showTopBanner returns.
 */
package com.norravia.design.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParameterizedComposable implements Function2 {
    /**
     * This Modifier is passed as the first argument of showTopBanner.
     */
    public final Modifier $topBanner;
    public final long $color;
    public final String $label;
    public final String $subtitle;
    /**
     * A boxed Integer, so it can hold null, which is forwarded unchanged.
     */
    public final Integer $iconRes;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final boolean $dismissible;
    public final String $primaryActionLabel;
    public final String $secondaryActionLabel;
    /**
     * The four Function0 callbacks, onClick, onDismiss, onPrimaryAction and onSecondaryAction,
     * share one type, so the compiler cannot catch them being swapped in the constructor.
     */
    public final Function0 $onPrimaryAction;
    public final Function0 $onSecondaryAction;
    public final int $$changed;
    public final int $$changed1;
    /**
     * Taken from the constructor parameter named defaults and forwarded after the two changed
     * ints.
     */
    public final int $$default;

    public ParameterizedComposable(Modifier topBanner, long color, String label, String subtitle, Integer iconRes,
            boolean enabled, Function0 onClick, Function0 onDismiss, boolean dismissible, String primaryActionLabel,
            String secondaryActionLabel, Function0 onPrimaryAction, Function0 onSecondaryAction, int changed,
            int changed1, int defaults) {
        this.$topBanner = topBanner;
        this.$color = color;
        this.$label = label;
        this.$subtitle = subtitle;
        this.$iconRes = iconRes;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$dismissible = dismissible;
        this.$primaryActionLabel = primaryActionLabel;
        this.$secondaryActionLabel = secondaryActionLabel;
        this.$onPrimaryAction = onPrimaryAction;
        this.$onSecondaryAction = onSecondaryAction;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * A force of another type throws ClassCastException; null is passed on.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return TopBanner.showTopBanner(this.$topBanner, this.$color, this.$label, this.$subtitle, this.$iconRes,
                this.$enabled, this.$onClick, this.$onDismiss, this.$dismissible, this.$primaryActionLabel,
                this.$secondaryActionLabel, this.$onPrimaryAction, this.$onSecondaryAction, this.$$changed,
                this.$$changed1, this.$$default, (Composer) composer, (Integer) force);
    }
}
