/*
 * Restart lambda for the user ads list composable. It holds every argument of one call, including
 * paging items, grid state, selection set and callbacks, plus three change masks. Each invoke
 * forwards them, with the received Composer and Integer, to UserAdsListKt.userAdsListRestart and
 * returns that call's result. Fields are final and set only in the constructor.
 */
package com.norravia.listing.userads.compose;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.e_2;

public final class UserAdsListLambda implements Function2 {
    public final Function2 $content;
    public final boolean $hasMore;
    public final boolean $isEmpty;
    public final boolean $isRefreshing;
    public final Function1 $onFavoriteClick;
    public final Function1 $onItemClick;
    public final LazyPagingItems $pagingItems;
    public final int $selectedIndicesCount;
    public final Set $selectedIndices;
    public final Map $scrollState;
    public final e_2 $flow;
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final Modifier $modifier;
    public final LazyStaggeredGridState $gridState;

    /**
     * The parameter order is the argument order of userAdsListRestart. isRefreshing, isEmpty and
     * hasMore are all booleans, and onItemClick and onFavoriteClick are both Function1, so a
     * reordering would compile and silently swap values.
     */
    public UserAdsListLambda(Modifier modifier, LazyStaggeredGridState gridState, int selectedIndicesCount, LazyPagingItems pagingItems, Set selectedIndices, boolean isRefreshing, Function1 onItemClick, Function1 onFavoriteClick, e_2 flow, boolean isEmpty, Map scrollState, boolean hasMore, Function2 content, int changed, int changed1, int changed2) {
        this.$modifier = modifier;
        this.$gridState = gridState;
        this.$selectedIndicesCount = selectedIndicesCount;
        this.$pagingItems = pagingItems;
        this.$selectedIndices = selectedIndices;
        this.$isRefreshing = isRefreshing;
        this.$onItemClick = onItemClick;
        this.$onFavoriteClick = onFavoriteClick;
        this.$flow = flow;
        this.$isEmpty = isEmpty;
        this.$scrollState = scrollState;
        this.$hasMore = hasMore;
        this.$content = content;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting obj2 to Integer makes a non-Integer second argument fail with ClassCastException
        // before the restart runs.
        return UserAdsListKt.userAdsListRestart(this.$modifier, this.$gridState, this.$selectedIndicesCount, this.$pagingItems, this.$selectedIndices, this.$isRefreshing, this.$onItemClick, this.$onFavoriteClick, this.$flow, this.$isEmpty, this.$scrollState, this.$hasMore, this.$content, this.$changed, this.$changed1, this.$changed2, (Composer) obj, (Integer) obj2);
    }
}
