/*
 * Captures the eleven arguments of one OlxDialog.olxDialog call and replays them when invoke is
 * called with a Composer and an Integer, returning that call's result. The arguments are four
 * strings, an optional icon resource, the dialog properties, three callbacks and two int flags. No
 * field changes after construction, so repeated invocations pass identical values.
 */
package com.norravia.design.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Re-runs the dialog composable with the captured arguments on recomposition.
public final class OlxDialogContent implements Function2 {
    public final int $$changed;
    public final int $$dirty;
    public final d_2 $dialogProperties;
    public final Integer $iconRes;
    public final Function0 $onDismiss;
    public final Function0 $onNegativeClick;
    public final Function0 $onPositiveClick;
    public final String $title;
    public final String $message;
    public final String $negativeText;
    public final String $positiveText;

    public OlxDialogContent(String $title, String $message, String $positiveText, String $negativeText, Integer $iconRes, d_2 $dialogProperties, Function0 $onPositiveClick, Function0 $onNegativeClick, Function0 $onDismiss, int $$dirty, int $$changed) {
        this.$title = $title;
        this.$message = $message;
        this.$positiveText = $positiveText;
        this.$negativeText = $negativeText;
        this.$iconRes = $iconRes;
        this.$dialogProperties = $dialogProperties;
        this.$onPositiveClick = $onPositiveClick;
        this.$onNegativeClick = $onNegativeClick;
        this.$onDismiss = $onDismiss;
        this.$$dirty = $$dirty;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // $$dirty and $$changed are both int and sit side by side just before the composer.
        // Swapping them would still compile but would hand each flag to the other parameter.
        return OlxDialog.olxDialog(this.$title, this.$message, this.$positiveText, this.$negativeText, this.$iconRes, this.$dialogProperties, this.$onPositiveClick, this.$onNegativeClick, this.$onDismiss, this.$$dirty, this.$$changed, (Composer) p1, (Integer) p2);
    }
}
