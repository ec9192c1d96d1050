/*
 * Captures all arguments of a ViewTypeAdListKt.viewTypeAdListContentUnit call so it can be
 * replayed as a two-argument function. The constructor stores a Modifier, a ListItemType, the
 * LazyPagingItems, two e_2 values, an item-content function, the onItemClick, onAdClick and
 * onRetry handlers, header and footer functions, and three int values. invoke appends the Composer
 * and Integer it is given and returns the target's result unchanged.
 */
package com.norravia.listing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.e_2;

public final class ViewTypeAdGridLambda implements Function2 {
    public final Modifier modifier;
    public final ListItemType itemType;
    public final LazyPagingItems pagingItems;
    public final e_2 itemsFlow;
    public final e_2 selectionFlow;
    public final Function1 onItemClick;
    public final Function2 header;
    public final Function3 itemContent;
    public final Function1 onAdClick;
    public final Function1 onRetry;
    public final Function2 footer;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Argument order matches the target call in invoke. onItemClick, onAdClick and onRetry are all
     * Function1, so two of them could be swapped without a compile error.
     */
    public ViewTypeAdGridLambda(Modifier modifier, ListItemType itemType, LazyPagingItems pagingItems, e_2 itemsFlow, e_2 selectionFlow, Function1 onItemClick, Function2 header, Function3 itemContent, Function1 onAdClick, Function1 onRetry, Function2 footer, int changed, int changed1, int defaultMask) {
        this.modifier = modifier;
        this.itemType = itemType;
        this.pagingItems = pagingItems;
        this.itemsFlow = itemsFlow;
        this.selectionFlow = selectionFlow;
        this.onItemClick = onItemClick;
        this.header = header;
        this.itemContent = itemContent;
        this.onAdClick = onAdClick;
        this.onRetry = onRetry;
        this.footer = footer;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ViewTypeAdListKt.viewTypeAdListContentUnit(this.modifier, this.itemType, this.pagingItems, this.itemsFlow, this.selectionFlow, this.onItemClick, this.header, this.itemContent, this.onAdClick, this.onRetry, this.footer, this.$$changed, this.$$changed1, this.$$default, (Composer) p1, (Integer) p2);
    }
}
