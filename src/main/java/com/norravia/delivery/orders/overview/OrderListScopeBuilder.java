/*
 * Captures the paging items, the UI state, three click callbacks and the header content. When
 * invoked with a LazyListScope, it adds the orders list to that scope by passing all six captured
 * values, plus the scope last, to OrdersListKt.addOrdersList and returns that call's result. The
 * fields are final, so every invocation uses the values given at construction.
 */
package com.norravia.delivery.orders.overview;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderListScopeBuilder implements Function1 {
    public final Function1 onActionClick;
    public final Function1 onFilterClick;
    public final Function1 onOrderClick;
    public final LazyPagingItems pagingItems;
    public final OrdersOverviewUiState viewState;

    public OrderListScopeBuilder(LazyPagingItems pagingItems, OrdersOverviewUiState viewState, Function1 onOrderClick, Function1 onActionClick, Function2 headerContent, Function1 onFilterClick) {
        this.pagingItems = pagingItems;
        this.viewState = viewState;
        this.onOrderClick = onOrderClick;
        this.onActionClick = onActionClick;
        this.headerContent = headerContent;
        this.onFilterClick = onFilterClick;
    }

    public final Function2 headerContent;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope; anything else fails the cast with a
        // ClassCastException before any list content is added.
        return OrdersListKt.addOrdersList(this.pagingItems, this.viewState, this.onOrderClick, this.onActionClick, this.headerContent, this.onFilterClick, (LazyListScope) obj);
    }
}
