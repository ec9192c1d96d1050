/*
 * Captures the arguments of one homeFeedContentEntry call (the view models, flows, click
 * callbacks, content slot, country and Compose flag ints) and replays it as a two-argument
 * function. invoke casts the composer and the changed value and forwards everything in constructor
 * order, so the field order and the entry's parameter order must stay aligned.
 */
package com.norravia.homefeed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.common.core.Country;
import com.norravia.homefeed.HomeFeedViewModel;
import com.norravia.homefeed.baxter.BaxterViewModel;
import com.norravia.homefeed.category.CategorySectionViewModel;
import com.norravia.homefeed.observedads.ObservedAdsViewModel;
import com.norravia.homefeed.recentads.RecentAdsViewModel;
import com.syletia.comms.notificationhub.ui.icon.NotificationHubIconViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeFeedContentComposable  implements Function2 {
   public final Modifier modifier;
   public final CategorySectionViewModel categoryViewModel;
   public final ObservedAdsViewModel observedAdsViewModel;
   public final HomeFeedViewModel homeFeedViewModel;
   public final RecentAdsViewModel recentAdsViewModel;
   public final BaxterViewModel baxterViewModel;
   public final NotificationHubIconViewModel notificationHubIconViewModel;
   /**
    * Two flows of type e_2, passed through untouched; this class never collects them.
    */
   public final kotlinx.coroutines.flow.e_2 notificationsFlow;
   public final kotlinx.coroutines.flow.e_2 unreadCountFlow;
   /**
    * Stored and forwarded without being invoked here.
    */
   public final Function1 onSearchClick;
   public final Function1 onAdClick;
   /**
    * Composable slot handed to the entry function unchanged.
    */
   public final Function2 content;
   public final Country country;
   /**
    * Two changed ints are needed because thirteen value arguments at three bits each, plus the
    * force bit, take 40 bits, more than one int holds.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultsFlags;

   public HomeFeedContentComposable(Modifier modifier, CategorySectionViewModel categoryViewModel, ObservedAdsViewModel observedAdsViewModel, HomeFeedViewModel homeFeedViewModel, RecentAdsViewModel recentAdsViewModel, BaxterViewModel baxterViewModel, NotificationHubIconViewModel notificationHubIconViewModel, kotlinx.coroutines.flow.e_2 notificationsFlow, kotlinx.coroutines.flow.e_2 unreadCountFlow, Function1 onSearchClick, Function1 onAdClick, Function2 content, Country country, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.modifier = modifier;
      this.categoryViewModel = categoryViewModel;
      this.observedAdsViewModel = observedAdsViewModel;
      this.homeFeedViewModel = homeFeedViewModel;
      this.recentAdsViewModel = recentAdsViewModel;
      this.baxterViewModel = baxterViewModel;
      this.notificationHubIconViewModel = notificationHubIconViewModel;
      this.notificationsFlow = notificationsFlow;
      this.unreadCountFlow = unreadCountFlow;
      this.onSearchClick = onSearchClick;
      this.onAdClick = onAdClick;
      this.content = content;
      this.country = country;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultsFlags = defaultsFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed){
      return HomeFeedContentKt.homeFeedContentEntry( modifier, categoryViewModel, observedAdsViewModel, homeFeedViewModel, recentAdsViewModel, baxterViewModel, notificationHubIconViewModel, notificationsFlow, unreadCountFlow, onSearchClick, onAdClick, content, country, changedFlags, changedFlags2, defaultsFlags,(Composer)composer,(Integer)changed);
   }

}
