/*
 * Bundles what is needed to fill a lazy staggered grid on the home feed into a one-argument
 * function: view models paired with state values, a paging item list, a tracker, section switches,
 * two b3_2 holders, a banner slot, the country and a z0_2 value. invoke casts its argument to
 * LazyStaggeredGridScope and hands it, with the stored fields, to buildHomeFeedGridContent. It
 * carries no changed or defaults ints, since the call it replays takes a grid scope rather than a
 * composer.
 */
package com.norravia.homefeed.compose;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.z0_2;
import androidx.paging.compose.LazyPagingItems;

import trymagic.TryMagicViewModel;

import com.norravia.common.core.Country;
import com.norravia.homefeed.HomeFeedViewModel;
import com.norravia.homefeed.baxter.BaxterViewModel;
import com.norravia.homefeed.category.CategorySectionViewModel;
import com.norravia.homefeed.dailydeals.DailyDealsViewModel;
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState;
import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel;
import com.norravia.homefeed.observedads.ObservedAdsViewModel;
import com.norravia.homefeed.recentads.RecentAdsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeFeedStaggeredGridContent  implements
   Function1 {
   public final TryMagicViewModel adsState;
   public final DailyDealsViewModel dailyDealsViewModel;
   /**
    * State objects are fixed at construction, so the grid is built from these values until a new
    * instance replaces this one; the view models beside them are passed too.
    */
   public final DailyDealsViewModel.State dailyDealsState;
   public final RecentAdsViewModel recentAdsViewModel;
   public final RecentAdsViewModel.UiState recentAdsState;
   public final HomeFeedViewModel homeFeedViewModel;
   public final ObservedAdsViewModel observedAdsViewModel;
   public final ObservedAdsViewModel.UiState observedAdsState;
   /**
    * Paging items are handed over as the same object reference, so the builder reads whatever
    * pages it holds when invoked.
    */
   public final LazyPagingItems lazyPagingItems;
   public final BaxterViewModel baxterViewModel;
   /**
    * Carousel tracking state shared with the builder by reference.
    */
   public final CarouselsTrackingState tracker;
   public final CategorySectionViewModel categorySectionViewModel;
   public final Function1 onCategoryClick;
   public final LastSearchSectionViewModel lastSearchSectionViewModel;
   public final LastSearchSectionViewModel.LastSearchState lastSearchState;
   /**
    * Two switches forwarded as is; nothing here reads them.
    */
   public final boolean showLastSearch;
   public final boolean showDailyDeals;
   /**
    * Two values of type b3_2, passed through alongside the banner slot and country.
    */
   public final b3_2 bannerState;
   public final b3_2 categoryState;
   public final Function2 bannerContent;
   public final Country country;
   /**
    * Value of type z0_2, passed last, just before the grid scope.
    */
   public final z0_2 gridState;

   public HomeFeedStaggeredGridContent(TryMagicViewModel adsState, DailyDealsViewModel dailyDealsViewModel, DailyDealsViewModel.State dailyDealsState, RecentAdsViewModel recentAdsViewModel, RecentAdsViewModel.UiState recentAdsState, HomeFeedViewModel homeFeedViewModel, ObservedAdsViewModel observedAdsViewModel, ObservedAdsViewModel.UiState observedAdsState, LazyPagingItems lazyPagingItems, BaxterViewModel baxterViewModel, CarouselsTrackingState tracker, CategorySectionViewModel categorySectionViewModel, Function1 onCategoryClick, LastSearchSectionViewModel lastSearchSectionViewModel, LastSearchSectionViewModel.LastSearchState lastSearchState, boolean showLastSearch, boolean showDailyDeals, b3_2 bannerState, b3_2 categoryState, Function2 bannerContent, Country country, z0_2 gridState) {
      this.adsState = adsState;
      this.dailyDealsViewModel = dailyDealsViewModel;
      this.dailyDealsState = dailyDealsState;
      this.recentAdsViewModel = recentAdsViewModel;
      this.recentAdsState = recentAdsState;
      this.homeFeedViewModel = homeFeedViewModel;
      this.observedAdsViewModel = observedAdsViewModel;
      this.observedAdsState = observedAdsState;
      this.lazyPagingItems = lazyPagingItems;
      this.baxterViewModel = baxterViewModel;
      this.tracker = tracker;
      this.categorySectionViewModel = categorySectionViewModel;
      this.onCategoryClick = onCategoryClick;
      this.lastSearchSectionViewModel = lastSearchSectionViewModel;
      this.lastSearchState = lastSearchState;
      this.showLastSearch = showLastSearch;
      this.showDailyDeals = showDailyDeals;
      this.bannerState = bannerState;
      this.categoryState = categoryState;
      this.bannerContent = bannerContent;
      this.country = country;
      this.gridState = gridState;
   }

   @Override
   public final Object invoke(Object scope){
      return HomeFeedContentKt.buildHomeFeedGridContent( adsState, dailyDealsViewModel, dailyDealsState, recentAdsViewModel, recentAdsState, homeFeedViewModel, observedAdsViewModel, observedAdsState, lazyPagingItems, baxterViewModel, tracker, categorySectionViewModel, onCategoryClick, lastSearchSectionViewModel, lastSearchState, showLastSearch, showDailyDeals, bannerState, categoryState, bannerContent, country, gridState, (LazyStaggeredGridScope)scope);
   }


}
