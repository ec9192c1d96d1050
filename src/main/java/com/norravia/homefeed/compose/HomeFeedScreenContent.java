/*
 * Freezes the arguments of one HomeFeedScreenCall invocation (scaffold and snackbar state, grid
 * state, header and footer switches, an event flow, callbacks, a bottom slot and the flag ints)
 * and replays the call when invoked with a composer and a changed value.
 */
package com.norravia.homefeed.compose;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material.i1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.design.components.snackbar.OlxSnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeFeedScreenContent  implements Function2 {
   public final Modifier modifier;
   public final i1_2 scaffoldState;
   public final OlxSnackbarHostState snackbarHostState;
   public final LazyStaggeredGridState lazyGridState;
   public final boolean showHeader;
   public final boolean showFooter;
   /**
    * Event flow of type e_2, forwarded without being collected here.
    */
   public final kotlinx.coroutines.flow.e_2 events;
   public final Function0 onRetry;
   public final Function0 onRefresh;
   public final Function2 bottomContent;
   public final Function1 onItemClick;
   /**
    * Eleven value arguments at three bits each, plus the force bit, take 34 bits, hence the second
    * changed int.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultsFlags;

   public HomeFeedScreenContent(Modifier modifier, i1_2 scaffoldState, OlxSnackbarHostState snackbarHostState, LazyStaggeredGridState lazyGridState, boolean showHeader, boolean showFooter, kotlinx.coroutines.flow.e_2 events, Function0 onRetry, Function0 onRefresh, Function2 bottomContent, Function1 onItemClick, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.modifier = modifier;
      this.scaffoldState = scaffoldState;
      this.snackbarHostState = snackbarHostState;
      this.lazyGridState = lazyGridState;
      this.showHeader = showHeader;
      this.showFooter = showFooter;
      this.events = events;
      this.onRetry = onRetry;
      this.onRefresh = onRefresh;
      this.bottomContent = bottomContent;
      this.onItemClick = onItemClick;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultsFlags = defaultsFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed){
      return HomeFeedScreenKt.HomeFeedScreenCall( modifier, scaffoldState, snackbarHostState, lazyGridState, showHeader, showFooter, events, onRetry, onRefresh, bottomContent, onItemClick, changedFlags, changedFlags2, defaultsFlags,(Composer) composer, (Integer)changed);
   }


}
