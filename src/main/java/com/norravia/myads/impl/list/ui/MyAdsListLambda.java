/*
 * Captures the inputs for filling a lazy list with ad items and, when invoked with a
 * LazyListScope, forwards them and the scope to MyAdsContentKt.addMyAdsItems. It mirrors
 * MyAdsExperimentListLambda minus the two b3_2 values, keeping a single z0_2 stateHolder as the
 * last captured argument. Each invoke repeats the same call with the same captured objects, so it
 * can run more than once on different scopes.
 */
package com.norravia.myads.impl.list.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.z0_2;
import androidx.paging.compose.LazyPagingItems;

import com.norravia.common.models.profile.ExtendedProfile;
import com.norravia.common.util.Tracker2;
import com.norravia.myads.impl.actions.MyAdsActionsProvider;

import viewstate.MyAdsViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyAdsListLambda implements Function1 {
    /**
     * Fields follow addMyAdsItems's parameter order. Adjacent Function1 slots share a raw type, so
     * moving one still compiles yet hands addMyAdsItems a different callback.
     */
    public final ExtendedProfile.DiscountBanner discountBanner;
    public final LazyPagingItems pagingItems;
    public final Function1 firstValueCallback;
    public final Function1 secondValueCallback;
    public final boolean flag;
    public final Function1 thirdValueCallback;
    public final MyAdsViewState viewState;
    public final MyAdsActionsProvider actionsProvider;
    public final Tracker2 tracker;
    public final Function1 fourthValueCallback;
    /**
     * An int fixed at construction; a caller that needs a new value must build a new instance.
     */
    public final int count;
    public final Function2 firstBiCallback;
    public final Function1 fifthValueCallback;
    public final Function1 sixthValueCallback;
    public final Function2 secondBiCallback;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    /**
     * Forwarded by reference as the argument just before the scope.
     */
    public final z0_2 stateHolder;

    /**
     * Stores arguments as given, without null checks.
     */
    public MyAdsListLambda(ExtendedProfile.DiscountBanner discountBanner, LazyPagingItems pagingItems, Function1 firstValueCallback, Function1 secondValueCallback, boolean flag, Function1 thirdValueCallback, MyAdsViewState viewState, MyAdsActionsProvider actionsProvider, Tracker2 tracker, Function1 fourthValueCallback, int count, Function2 firstBiCallback, Function1 fifthValueCallback, Function1 sixthValueCallback, Function2 secondBiCallback, Function0 firstCallback, Function0 secondCallback, z0_2 stateHolder) {
        this.discountBanner = discountBanner;
        this.pagingItems = pagingItems;
        this.firstValueCallback = firstValueCallback;
        this.secondValueCallback = secondValueCallback;
        this.flag = flag;
        this.thirdValueCallback = thirdValueCallback;
        this.viewState = viewState;
        this.actionsProvider = actionsProvider;
        this.tracker = tracker;
        this.fourthValueCallback = fourthValueCallback;
        this.count = count;
        this.firstBiCallback = firstBiCallback;
        this.fifthValueCallback = fifthValueCallback;
        this.sixthValueCallback = sixthValueCallback;
        this.secondBiCallback = secondBiCallback;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.stateHolder = stateHolder;
    }

    /**
     * A non-LazyListScope argument fails the cast with ClassCastException. A null scope passes the
     * cast and reaches addMyAdsItems as null.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        return MyAdsContentKt.addMyAdsItems(this.discountBanner, this.pagingItems, this.firstValueCallback, this.secondValueCallback, this.flag, this.thirdValueCallback, this.viewState, this.actionsProvider, this.tracker, this.fourthValueCallback, this.count, this.firstBiCallback, this.fifthValueCallback, this.sixthValueCallback, this.secondBiCallback, this.firstCallback, this.secondCallback, this.stateHolder, (LazyListScope) scope);
    }
}
