/*
 * Restart lambda for the compact ad card. It captures every argument of one composable call
 * together with three change masks. Each invoke replays them, plus the Composer and Integer it
 * receives, into AdCompactCardKt.adCompactCardRestart and returns that call's result unchanged.
 * The fields are written once in the constructor and only read afterwards.
 */
package com.norravia.listing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.ad.quanoto.domain.BtrResult;
import com.norravia.common.data.openapi.Ad;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListingScreenContentLambda implements Function2 {
    public final Ad $ad;
    public final BtrResult $quanoTo;
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final Function2 $header;
    public final boolean $isCompact;
    public final boolean $isExpanded;
    public final boolean $isFeatured;
    public final boolean $isLoading;
    public final Function1 $onFirstAction;
    public final Function1 $onSecondAction;
    public final Function1 $onSelected;
    public final Modifier $modifier;

    /**
     * Parameter order matches the argument order of adCompactCardRestart; neighbours share types
     * (isCompact and isLoading, onFirstAction and onSecondAction), so a reordering would still
     * compile yet swap values.
     */
    public ListingScreenContentLambda(Modifier modifier, Ad ad, boolean isFeatured, Function1 onFirstAction, Function1 onSecondAction, boolean isCompact, boolean isLoading, BtrResult quanoTo, Function2 header, boolean isExpanded, Function1 onSelected, int changed, int changed1, int changed2) {
        this.$modifier = modifier;
        this.$ad = ad;
        this.$isFeatured = isFeatured;
        this.$onFirstAction = onFirstAction;
        this.$onSecondAction = onSecondAction;
        this.$isCompact = isCompact;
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
        // obj2 is cast to Integer and obj to Composer, so any other argument types throw
        // ClassCastException before the restart runs.
        return AdCompactCardKt.adCompactCardRestart(this.$modifier, this.$ad, this.$isFeatured, this.$onFirstAction, this.$onSecondAction, this.$isCompact, this.$isLoading, this.$quanoTo, this.$header, this.$isExpanded, this.$onSelected, this.$changed, this.$changed1, this.$changed2, (Composer) obj, (Integer) obj2);
    }
}
