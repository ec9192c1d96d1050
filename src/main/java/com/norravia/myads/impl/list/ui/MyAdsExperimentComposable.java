/*
 * Keeps the inputs of the experimental ads list (paging items, discount banner, view state,
 * actions provider, tracker, a flag, a count and a set of callbacks). Each time invoke receives a
 * Composer and an int, it passes them on through MyAdsContentExperimentKt.MyAdsListEntry. Its
 * fields and their order match MyAdsContentComposable exactly; only the entry point it calls
 * differs. Rendering logic lives entirely in MyAdsListEntry.
 */
package com.norravia.myads.impl.list.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import com.norravia.common.models.profile.ExtendedProfile;
import com.norravia.common.util.Tracker2;
import com.norravia.myads.impl.actions.MyAdsActionsProvider;

import viewstate.MyAdsViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyAdsExperimentComposable implements Function2 {
    /**
     * Forwarded by reference on every invoke; this class never reads the items itself.
     */
    public final LazyPagingItems pagingItems;
    public final ExtendedProfile.DiscountBanner discountBanner;
    public final MyAdsViewState viewState;
    public final MyAdsActionsProvider actionsProvider;
    public final Tracker2 tracker;
    public final boolean flag;
    public final Function1 firstValueCallback;
    /**
     * count is a plain int captured at construction, so later changes at the call site are not
     * seen by an existing instance.
     */
    public final int count;
    public final Function1 secondValueCallback;
    /**
     * The two Function2 callbacks sit at the tenth and thirteenth argument positions of
     * MyAdsListEntry. Keep field order aligned with that signature, since raw function types let
     * mismatches compile.
     */
    public final Function2 firstBiCallback;
    public final Function1 thirdValueCallback;
    public final Function1 fourthValueCallback;
    public final Function2 secondBiCallback;
    public final Function1 fifthValueCallback;
    public final Function1 sixthValueCallback;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Modifier modifier;
    /**
     * Passed unchanged as the last three ints before the Composer.
     */
    public final int changedFlags;
    public final int extraChangedFlags;
    public final int defaultFlags;

    public MyAdsExperimentComposable(LazyPagingItems pagingItems, ExtendedProfile.DiscountBanner discountBanner, MyAdsViewState viewState, MyAdsActionsProvider actionsProvider, Tracker2 tracker, boolean flag, Function1 firstValueCallback, int count, Function1 secondValueCallback, Function2 firstBiCallback, Function1 thirdValueCallback, Function1 fourthValueCallback, Function2 secondBiCallback, Function1 fifthValueCallback, Function1 sixthValueCallback, Function0 firstCallback, Function0 secondCallback, Modifier modifier, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.pagingItems = pagingItems;
        this.discountBanner = discountBanner;
        this.viewState = viewState;
        this.actionsProvider = actionsProvider;
        this.tracker = tracker;
        this.flag = flag;
        this.firstValueCallback = firstValueCallback;
        this.count = count;
        this.secondValueCallback = secondValueCallback;
        this.firstBiCallback = firstBiCallback;
        this.thirdValueCallback = thirdValueCallback;
        this.fourthValueCallback = fourthValueCallback;
        this.secondBiCallback = secondBiCallback;
        this.fifthValueCallback = fifthValueCallback;
        this.sixthValueCallback = sixthValueCallback;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The Composer cast and Integer unboxing run first; a wrong type or a null flags throws
     * instead of calling MyAdsListEntry.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        return MyAdsContentExperimentKt.MyAdsListEntry(this.pagingItems, this.discountBanner, this.viewState, this.actionsProvider, this.tracker, this.flag, this.firstValueCallback, this.count, this.secondValueCallback, this.firstBiCallback, this.thirdValueCallback, this.fourthValueCallback, this.secondBiCallback, this.fifthValueCallback, this.sixthValueCallback, this.firstCallback, this.secondCallback, this.modifier, this.changedFlags, this.extraChangedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
    }
}
