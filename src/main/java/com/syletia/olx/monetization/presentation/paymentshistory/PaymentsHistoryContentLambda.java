/*
 * A two-argument function that captures nine values for rendering the payments history content.
 * Each invoke passes them unchanged, together with the Composer and Integer it receives, to
 * PaymentsHistoryKt.paymentsHistoryContent and returns that call's result. Because the fields are
 * final, every invocation renders with the same captured values; new values need a new instance.
 */
package com.syletia.olx.monetization.presentation.paymentshistory;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so the argument types are checked only by the casts in invoke.
 */
public final class PaymentsHistoryContentLambda implements Function2 {
    public final Modifier modifier;
    public final LazyPagingItems pagingItems;
    public final Locale locale;
    public final Date date;
    public final LazyListState listState;
    public final float scrollFraction;
    public final Function1 onItemClick;
    public final int pageSize;
    public final int pageIndex;

    public PaymentsHistoryContentLambda(
            Modifier modifier,
            LazyPagingItems pagingItems,
            Locale locale,
            Date date,
            LazyListState listState,
            float scrollFraction,
            Function1 onItemClick,
            int pageSize,
            int pageIndex
    ) {
        // The constructor only stores its arguments; values are neither copied nor checked for
        // null.
        this.modifier = modifier;
        this.pagingItems = pagingItems;
        this.locale = locale;
        this.date = date;
        this.listState = listState;
        this.scrollFraction = scrollFraction;
        this.onItemClick = onItemClick;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a Composer and the second an Integer. Any other type makes
        // the cast throw ClassCastException before rendering starts.
        return PaymentsHistoryKt.paymentsHistoryContent(
                modifier,
                pagingItems,
                locale,
                date,
                listState,
                scrollFraction,
                onItemClick,
                pageSize,
                pageIndex,
                (Composer) o,
                (Integer) o1
        );
    }
}
