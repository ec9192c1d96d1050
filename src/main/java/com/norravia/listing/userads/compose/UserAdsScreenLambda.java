/*
 * Restart lambda for the user ads screen composable. The view model, user id, selected tab, rating
 * factory, header, footer and content lambdas, callbacks and three change masks are captured once.
 * Each invoke passes them, with the received Composer and Integer, to
 * UserAdsScreenKt.userAdsScreenRestart and returns its result unchanged.
 */
package com.norravia.listing.userads.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.rating.RatingComposablesFactory;

import com.norravia.listing.userads.UserAdsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.e_2;

public final class UserAdsScreenLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final Function1 $onFavoriteClick;
    public final Function1 $onItemClick;
    public final Function0 $onRetry;
    public final Function1 $onTabSelected;
    public final UserAdsTab $tab;
    public final Modifier $modifier;
    public final Function2 $header;
    public final Function2 $footer;
    public final String $userId;
    public final RatingComposablesFactory $ratingComposablesFactory;
    public final UserAdsViewModel $viewModel;
    public final e_2 $flow;
    public final Function2 $content;

    /**
     * Keep this order aligned with userAdsScreenRestart. header, footer and content are all
     * Function2, and onTabSelected, onItemClick and onFavoriteClick are all Function1, so a swap
     * would type-check yet route each value to the wrong slot.
     */
    public UserAdsScreenLambda(Modifier modifier, UserAdsViewModel viewModel, String userId, UserAdsTab tab, RatingComposablesFactory ratingComposablesFactory, Function2 header, Function2 footer, e_2 flow, Function0 onRetry, Function1 onTabSelected, Function1 onItemClick, Function1 onFavoriteClick, Function2 content, int changed, int changed1, int changed2) {
        this.$modifier = modifier;
        this.$viewModel = viewModel;
        this.$userId = userId;
        this.$tab = tab;
        this.$ratingComposablesFactory = ratingComposablesFactory;
        this.$header = header;
        this.$footer = footer;
        this.$flow = flow;
        this.$onRetry = onRetry;
        this.$onTabSelected = onTabSelected;
        this.$onItemClick = onItemClick;
        this.$onFavoriteClick = onFavoriteClick;
        this.$content = content;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer and Integer come from the caller; obj is cast to Composer, so any
        // other first argument throws ClassCastException.
        return UserAdsScreenKt.userAdsScreenRestart(this.$modifier, this.$viewModel, this.$userId, this.$tab, this.$ratingComposablesFactory, this.$header, this.$footer, this.$flow, this.$onRetry, this.$onTabSelected, this.$onItemClick, this.$onFavoriteClick, this.$content, this.$changed, this.$changed1, this.$changed2, (Composer) obj, (Integer) obj2);
    }
}
