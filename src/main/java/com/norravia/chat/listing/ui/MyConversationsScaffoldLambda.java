/*
 * Function2 that captures the twelve inputs of the conversations screen together with three int
 * masks. On each invoke it calls MyConversationsContentKt.MyConversationsContentEntry with those
 * values, followed by the composer and the changed value it receives. Because every field is
 * final, repeated invocations replay one fixed set of inputs, and only the composer and the second
 * argument come from the caller.
 */
package com.norravia.chat.listing.ui;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import com.norravia.chat.models.Filter;
import com.norravia.chat.utils.ChatDateFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.localization.LocalizedResources;

public final class MyConversationsScaffoldLambda implements Function2 {
   public final LazyPagingItems $pagingItems;
   public final Filter $filter;
   public final boolean $showFilter;
   public final ChatDateFormatter $chatUtils;
   public final LocalizedResources $conversationsState;
   public final boolean $isLoading;
   public final SnackbarHostState $snackbarHostState;
   public final Function1 $onItemClick;
   public final Function1 $onFilterClick;
   public final Function1 $onRetry;
   public final Function1 $onLoadMore;
   public final Function1 $onBack;
   /**
    * The three ints are stored from the constructor's changed, changed1 and defaultMask parameters
    * and are forwarded unchanged on every invoke, after the captured values.
    */
   public final int $$changed;
   public final int $$changed1;
   public final int $$default;

   public MyConversationsScaffoldLambda(LazyPagingItems pagingItems, Filter filter, boolean showFilter, ChatDateFormatter chatUtils, LocalizedResources conversationsState, boolean isLoading, SnackbarHostState snackbarHostState, Function1 onItemClick, Function1 onFilterClick, Function1 onRetry, Function1 onLoadMore, Function1 onBack, int changed, int changed1, int defaultMask) {
      this.$pagingItems = pagingItems;
      this.$filter = filter;
      this.$showFilter = showFilter;
      this.$chatUtils = chatUtils;
      this.$conversationsState = conversationsState;
      this.$isLoading = isLoading;
      this.$snackbarHostState = snackbarHostState;
      this.$onItemClick = onItemClick;
      this.$onFilterClick = onFilterClick;
      this.$onRetry = onRetry;
      this.$onLoadMore = onLoadMore;
      this.$onBack = onBack;
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$default = defaultMask;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // changed is cast to Integer rather than unboxed, so a second argument of any other type
      // fails with ClassCastException, while null is passed on as null.
      return MyConversationsContentKt.MyConversationsContentEntry(this.$pagingItems, this.$filter, this.$showFilter, this.$chatUtils, this.$conversationsState, this.$isLoading, this.$snackbarHostState, this.$onItemClick, this.$onFilterClick, this.$onRetry, this.$onLoadMore, this.$onBack, this.$$changed, this.$$changed1, this.$$default, (Composer) composer, (Integer) changed);
   }
}
