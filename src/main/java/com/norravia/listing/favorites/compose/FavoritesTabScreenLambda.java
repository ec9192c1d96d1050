/*
 * Holds every argument of one SavedAdsList call in final fields, so the same call can be run again
 * later given only a fresh composer and changed value. invoke passes the nineteen stored values in
 * constructor order, then the composer and the changed value, and returns whatever SavedAdsList
 * returns. Nothing is recomputed between runs: the callbacks, flows, paging items and selected set
 * are the instances captured at construction.
 */
package com.norravia.listing.favorites.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import com.norravia.common.core.Country;
import com.norravia.listing.ListItemType;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FavoritesTabScreenLambda implements Function2 {
  public final Modifier modifier;

  public final ListItemType listItemType;

  public final LazyPagingItems pagingItems;

  public final Set selectedIds;

  public final boolean isSelectionMode;

  public final Country country;

  public final kotlinx.coroutines.flow.e_2 itemsFlow;

  public final kotlinx.coroutines.flow.e_2 statesFlow;

  public final Function1 onItemClick;

  public final Function1 onItemLongClick;

  public final Function2 onFavoriteToggle;

  public final Function0 onRetry;

  public final Function1 onSearchChange;

  public final boolean isRefreshing;

  public final Map extras;

  public final Function2 onLoginResult;

  public final int columnCount;

  public final int paddingDp;

  /**
   * Forwarded to SavedAdsList as its own argument, separate from the changed value that invoke
   * receives.
   */
  public final int changedFlags;

  public FavoritesTabScreenLambda(Modifier modifier, ListItemType listItemType,
      LazyPagingItems pagingItems, Set selectedIds, boolean isSelectionMode, Country country,
      kotlinx.coroutines.flow.e_2 itemsFlow, kotlinx.coroutines.flow.e_2 statesFlow, Function1 onItemClick,
      Function1 onItemLongClick, Function2 onFavoriteToggle, Function0 onRetry,
      Function1 onSearchChange, boolean isRefreshing, Map extras,
      Function2 onLoginResult, int columnCount, int paddingDp, int changedFlags) {
    this.modifier = modifier;
    this.listItemType = listItemType;
    this.pagingItems = pagingItems;
    this.selectedIds = selectedIds;
    this.isSelectionMode = isSelectionMode;
    this.country = country;
    this.itemsFlow = itemsFlow;
    this.statesFlow = statesFlow;
    this.onItemClick = onItemClick;
    this.onItemLongClick = onItemLongClick;
    this.onFavoriteToggle = onFavoriteToggle;
    this.onRetry = onRetry;
    this.onSearchChange = onSearchChange;
    this.isRefreshing = isRefreshing;
    this.extras = extras;
    this.onLoginResult = onLoginResult;
    this.columnCount = columnCount;
    this.paddingDp = paddingDp;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    // changed is cast straight to Integer, so a caller passing another Number type gets a
    // ClassCastException, unlike the favorites lambdas, which read it through Number.
    return SavedAdsListKt.SavedAdsList(this.modifier, this.listItemType, this.pagingItems, this.selectedIds, this.isSelectionMode, this.country, this.itemsFlow, this.statesFlow, this.onItemClick, this.onItemLongClick, this.onFavoriteToggle, this.onRetry, this.onSearchChange, this.isRefreshing, this.extras, this.onLoginResult, this.columnCount, this.paddingDp, this.changedFlags, (Composer)composer, (Integer)changed);
  }
}
