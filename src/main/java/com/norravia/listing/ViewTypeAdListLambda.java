/*
 * Holds the arguments of a ViewTypeAdListKt.linearAdListWithDefaults call and replays it as a
 * two-argument function. Unlike ViewTypeAdGridLambda, it takes no ListItemType, no onAdClick and
 * no third int, so only two int values follow the content and callback arguments. invoke appends
 * the Composer and Integer it receives and returns the target's result.
 */
package com.norravia.listing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.e_2;

public final class ViewTypeAdListLambda implements Function2 {
    public final Modifier modifier;
    public final LazyPagingItems pagingItems;
    public final e_2 itemsFlow;
    public final e_2 selectionFlow;
    public final Function1 onItemClick;
    public final Function3 itemContent;
    public final Function2 header;
    public final Function1 onRetry;
    public final Function2 footer;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Here itemContent comes before header, the reverse of ViewTypeAdGridLambda, and invoke keeps
     * that order for the target call.
     */
    public ViewTypeAdListLambda(Modifier modifier, LazyPagingItems pagingItems, e_2 itemsFlow, e_2 selectionFlow, Function1 onItemClick, Function3 itemContent, Function2 header, Function1 onRetry, Function2 footer, int changed, int changed1) {
        this.modifier = modifier;
        this.pagingItems = pagingItems;
        this.itemsFlow = itemsFlow;
        this.selectionFlow = selectionFlow;
        this.onItemClick = onItemClick;
        this.itemContent = itemContent;
        this.header = header;
        this.onRetry = onRetry;
        this.footer = footer;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ViewTypeAdListKt.linearAdListWithDefaults(this.modifier, this.pagingItems, this.itemsFlow, this.selectionFlow, this.onItemClick, this.itemContent, this.header, this.onRetry, this.footer, this.$$changed, this.$$changed1, (Composer) p1, (Integer) p2);
    }
}
