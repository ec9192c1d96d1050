/*
 * Captures the full argument list of a card-rendering call and replays it: invoke hands every
 * stored value, in stored order, to MyAdCardKt.createMyAdCard together with the Composer and int
 * the caller supplies. The object holds no logic of its own, so its output is whatever
 * createMyAdCard returns for those inputs. All fields are final, so the same object can be invoked
 * repeatedly with identical captured values.
 */
package com.norravia.myads.impl.list.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.common.util.Tracker2;
import com.norravia.myads.impl.actions.MyAdsActionsProvider;
import com.norravia.myads.impl.model.MyAdModel;

import viewstate.MyAdsViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyAdCardActionsComposable implements Function2 {
    /**
     * Fields mirror the target's parameters one for one, and several share a type (four Function0,
     * three Function1). Reordering them still compiles but routes callbacks to the wrong slots.
     */
    public final MyAdModel adModel;
    public final MyAdsViewState viewState;
    public final MyAdsActionsProvider actionsProvider;
    public final boolean firstFlag;
    public final Tracker2 tracker;
    public final Function1 firstValueCallback;
    public final int count;
    public final Function1 secondValueCallback;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function1 thirdValueCallback;
    public final Function0 thirdCallback;
    public final Function0 fourthCallback;
    public final Modifier modifier;
    public final boolean secondFlag;
    /**
     * The three int fields pass through untouched to the matching int parameters of
     * createMyAdCard; nothing here reads or alters their bits.
     */
    public final int changedFlags;
    public final int extraChangedFlags;
    public final int defaultFlags;

    /**
     * Stores each argument as given, with no null checks and no copies of the callbacks.
     */
    public MyAdCardActionsComposable(MyAdModel adModel, MyAdsViewState viewState, MyAdsActionsProvider actionsProvider, boolean firstFlag, Tracker2 tracker, Function1 firstValueCallback, int count, Function1 secondValueCallback, Function0 firstCallback, Function0 secondCallback, Function1 thirdValueCallback, Function0 thirdCallback, Function0 fourthCallback, Modifier modifier, boolean secondFlag, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.adModel = adModel;
        this.viewState = viewState;
        this.actionsProvider = actionsProvider;
        this.firstFlag = firstFlag;
        this.tracker = tracker;
        this.firstValueCallback = firstValueCallback;
        this.count = count;
        this.secondValueCallback = secondValueCallback;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdValueCallback = thirdValueCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Casts composer to Composer and unboxes flags. A wrong type throws ClassCastException, and a
     * null flags throws NullPointerException, before the target runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        return MyAdCardKt.createMyAdCard(this.adModel, this.viewState, this.actionsProvider, this.firstFlag, this.tracker, this.firstValueCallback, this.count, this.secondValueCallback, this.firstCallback, this.secondCallback, this.thirdValueCallback, this.thirdCallback, this.fourthCallback, this.modifier, this.secondFlag, this.changedFlags, this.extraChangedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
    }
}
