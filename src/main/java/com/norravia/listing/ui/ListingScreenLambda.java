/*
 * Restart lambda for the grid ad card built by AdGridCardExperimentKt. It stores the arguments of
 * one composable call with its three change masks. On each invoke it passes them, with the
 * received Composer and Integer, to adGridCardRestart and returns that result. Unlike
 * ListingScreenContentLambda, isCompactMode sits directly after isFeatured rather than after the
 * callbacks.
 */
package com.norravia.listing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.ad.quanoto.domain.BtrResult;
import com.norravia.common.data.openapi.Ad;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListingScreenLambda implements Function2 {
    public final Ad $ad;
    public final BtrResult $quanoTo;
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final Function2 $header;
    public final boolean $isCompactMode;
    public final boolean $isExpanded;
    public final boolean $isFeatured;
    public final boolean $isLoading;
    public final Function1 $onFirstAction;
    public final Function1 $onSecondAction;
    public final Function1 $onSelected;
    public final Modifier $modifier;

    /**
     * Constructor order mirrors adGridCardRestart's parameters. isFeatured and isCompactMode are
     * both booleans, and the two action callbacks are both Function1, so a swapped pair would
     * still compile.
     */
    public ListingScreenLambda(Modifier modifier, Ad ad, boolean isFeatured, boolean isCompactMode, Function1 onFirstAction, Function1 onSecondAction, boolean isLoading, BtrResult quanoTo, Function2 header, boolean isExpanded, Function1 onSelected, int changed, int changed1, int changed2) {
        this.$modifier = modifier;
        this.$ad = ad;
        this.$isFeatured = isFeatured;
        this.$isCompactMode = isCompactMode;
        this.$onFirstAction = onFirstAction;
        this.$onSecondAction = onSecondAction;
        this.$isLoading = isLoading;
        this.$quanoTo = quanoTo;
        this.$header = header;
        this.$isExpanded = isExpanded;
        this.$onSelected = onSelected;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The change masks go through exactly as captured; only the Composer and Integer come from
        // the caller.
        return AdGridCardExperimentKt.adGridCardRestart(this.$modifier, this.$ad, this.$isFeatured, this.$isCompactMode, this.$onFirstAction, this.$onSecondAction, this.$isLoading, this.$quanoTo, this.$header, this.$isExpanded, this.$onSelected, this.$changed, this.$changed1, this.$changed2, (Composer) obj, (Integer) obj2);
    }
}
