/*
 * Function2 that captures eleven screen values and callbacks. When invoked with a list scope and a
 * second argument, it adds the conversations list content by forwarding everything to
 * MyConversationsContentKt.addMyConversations. Every captured field is final, so each invocation
 * forwards the same values and only the two invoke arguments vary.
 */
package com.norravia.chat.listing.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import com.norravia.chat.models.Filter;
import com.norravia.chat.utils.ChatDateFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.localization.LocalizedResources;

public final class MyConversationsContentLambda implements Function2 {
   public final boolean $showFilter;
   public final LazyPagingItems $pagingItems;
   public final Integer $selectedIndex;
   public final LocalizedResources $conversationsState;
   public final Filter $filter;
   public final ChatDateFormatter $chatUtils;
   public final Function1 $onItemClick;
   public final Function1 $onFilterClick;
   public final Function1 $onRetry;
   public final Function1 $onLoadMore;
   public final Function1 $onBack;

   /**
    * selectedIndex is a boxed Integer and is stored as given, null included.
    */
   public MyConversationsContentLambda(boolean showFilter, LazyPagingItems pagingItems, Integer selectedIndex, LocalizedResources conversationsState, Filter filter, ChatDateFormatter chatUtils, Function1 onItemClick, Function1 onFilterClick, Function1 onRetry, Function1 onLoadMore, Function1 onBack) {
      this.$showFilter = showFilter;
      this.$pagingItems = pagingItems;
      this.$selectedIndex = selectedIndex;
      this.$conversationsState = conversationsState;
      this.$filter = filter;
      this.$chatUtils = chatUtils;
      this.$onItemClick = onItemClick;
      this.$onFilterClick = onFilterClick;
      this.$onRetry = onRetry;
      this.$onLoadMore = onLoadMore;
      this.$onBack = onBack;
   }

   @Override
   public final Object invoke(Object listScope, Object dp) {
      // Both arguments are cast before forwarding, so a first argument that is not a
      // LazyListScope, or a second that is not a b1.h_2, fails with ClassCastException. The
      // captured values are forwarded in the constructor's order.
      return MyConversationsContentKt.addMyConversations(this.$showFilter, this.$pagingItems, this.$selectedIndex, this.$conversationsState, this.$filter, this.$chatUtils, this.$onItemClick, this.$onFilterClick, this.$onRetry, this.$onLoadMore, this.$onBack, (LazyListScope) listScope, (b1.h_2) dp);
   }
}
