/*
 * Holds the arguments for one ad-card call and, on invoke, passes them in order to
 * MyAdCardKt.createMyAd along with the caller's Composer and int. Compared with
 * MyAdCardActionsComposable it carries a single Function1 and no tracker or count, so it reaches a
 * different entry point with a shorter parameter list. All fields are final and set once by the
 * constructor.
 */
package com.norravia.myads.impl.list.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.myads.impl.actions.MyAdsActionsProvider;
import com.norravia.myads.impl.model.MyAdModel;

import viewstate.MyAdsViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyAdCardComposable implements Function2 {
    public final MyAdModel adModel;
    public final MyAdsViewState viewState;
    public final MyAdsActionsProvider actionsProvider;
    public final boolean firstFlag;
    /**
     * The only value callback captured here; it is forwarded as the fifth argument of createMyAd.
     */
    public final Function1 valueCallback;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function0 thirdCallback;
    public final Function0 fourthCallback;
    public final Modifier modifier;
    public final boolean secondFlag;
    /**
     * These ints pass through unchanged to createMyAd's three trailing int parameters, ahead of
     * the Composer.
     */
    public final int changedFlags;
    public final int extraChangedFlags;
    public final int defaultFlags;

    public MyAdCardComposable(MyAdModel adModel, MyAdsViewState viewState, MyAdsActionsProvider actionsProvider, boolean firstFlag, Function1 valueCallback, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, Function0 fourthCallback, Modifier modifier, boolean secondFlag, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.adModel = adModel;
        this.viewState = viewState;
        this.actionsProvider = actionsProvider;
        this.firstFlag = firstFlag;
        this.valueCallback = valueCallback;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Requires composer to be a Composer and flags to be a non-null Integer; otherwise the cast or
     * unboxing throws before createMyAd is reached.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        return MyAdCardKt.createMyAd(this.adModel, this.viewState, this.actionsProvider, this.firstFlag, this.valueCallback, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.modifier, this.secondFlag, this.changedFlags, this.extraChangedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
    }
}
