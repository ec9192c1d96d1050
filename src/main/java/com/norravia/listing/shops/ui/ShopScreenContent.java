/*
 * Function2 that captures every argument of a shop screen content call, including the two changed
 * values and the defaults mask. On invoke it calls ShopScreenKt.shopScreenContentDefault with
 * those values, followed by the composer and changed value it receives. Because every field is
 * final, each invocation replays the same captured state, and new values need a new instance.
 */
package com.norravia.listing.shops.ui;

import androidx.compose.runtime.Composer;

import com.norravia.design.components.snackbar.OlxSnackbarHostState;
import com.norravia.velrafen.score.ScoreState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ShopScreenContent implements Function2 {
    public final Function0 $onFollow;
    public final Function1 $onItemClick;
    public final Function0 $onReport;
    public final Function0 $onRetry;
    public final Function0 $onShare;
    public final OlxSnackbarHostState $snackbarHostState;
    public final ShopViewModel.UiState $state;
    public final Function4 $topContent;
    public final Function2 $topItemDecoration;
    public final Function2 $bottomBar;
    public final Function2 $topBar;
    public final boolean $userIsMallBanned;
    public final boolean $userIsOwner;
    public final ScoreState $userScore;
    /**
     * The changed, changed1 and defaults ints are stored unmodified and passed back exactly as
     * received.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameter order differs from field declaration order, and invoke follows the parameter
     * order, so adding a value means updating the constructor and the invoke call together.
     */
    public ShopScreenContent(ShopViewModel.UiState state, boolean userIsMallBanned, Function0 onRetry, Function0 onFollow, Function0 onShare, Function0 onReport, OlxSnackbarHostState snackbarHostState, Function4 topContent, Function1 onItemClick, boolean userIsOwner, Function2 topItemDecoration, Function2 bottomBar, Function2 topBar, ScoreState userScore, int changed, int changed1, int defaults) {
        this.$state = state;
        this.$userIsMallBanned = userIsMallBanned;
        this.$onRetry = onRetry;
        this.$onFollow = onFollow;
        this.$onShare = onShare;
        this.$onReport = onReport;
        this.$snackbarHostState = snackbarHostState;
        this.$topContent = topContent;
        this.$onItemClick = onItemClick;
        this.$userIsOwner = userIsOwner;
        this.$topItemDecoration = topItemDecoration;
        this.$bottomBar = bottomBar;
        this.$topBar = topBar;
        this.$userScore = userScore;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is cast to Integer rather than Number, so invoke needs a boxed Integer; the
        // callee's result is returned as is.
        return ShopScreenKt.shopScreenContentDefault(this.$state, this.$userIsMallBanned, this.$onRetry, this.$onFollow, this.$onShare, this.$onReport, this.$snackbarHostState, this.$topContent, this.$onItemClick, this.$userIsOwner, this.$topItemDecoration, this.$bottomBar, this.$topBar, this.$userScore, this.$$changed, this.$$changed1, this.$$default, (Composer) composer, (Integer) changed);
    }
}
