@file:JvmName("HomeFeedContentKt")

package com.norravia.homefeed.compose

import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import com.norravia.ad.quanoto.domain.BtrResult

import android.os.Bundle
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.banner.BannerFeature
import com.norravia.homefeed.domain.tracking.rememberCarouselsTrackingState
import com.norravia.homefeed.baxter.BaxterViewModel
import com.norravia.homefeed.banner.BannerViewModel
import com.norravia.homefeed.banner.compose.BannerSection
import com.norravia.homefeed.compose.popups.FavoriteLimitDialog
import com.norravia.homefeed.category.CategorySectionViewModel
import com.norravia.homefeed.dailydeals.DailyDealsFeature
import com.norravia.homefeed.dailydeals.DailyDealsViewModel
import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel
import com.norravia.homefeed.observedads.ObservedAdsViewModel
import com.norravia.homefeed.recentads.RecentAdsViewModel
import com.syletia.comms.notificationhub.ui.icon.NotificationHubIconViewModel
import kotlinx.coroutines.flow.Flow

/*
 * The home feed (the compiled HomeFeedContentKt, in its smallest working form): HomeFeedScreen with
 * its top bar (with the notification hub's icon, whose badge is refreshed as the screen starts), whose search bar opens the search suggestions (HomeFeedEvents; the search goes to
 * onSearchActionClick), over the recommended ads of HomeFeedViewModel under their heading
 * (HomeFeedRecommendedItem: a tap opens the ad with the feed's next page, each ad first seen sends its impression,
 * afresh for each load of the feed, feedLoads); pulling down reloads them. Above them, the server's banner (BannerSection), the ad slot "homepage_top" (BaxterAdSection, shown
 * while ads are enabled), the categories (CategoriesSection; a category
 * id from the intent, categoriesFlow, is selected as a tap is), the last search's ads (LastSearchSection,
 * once loaded, HomeFeedContentLastSearchItem; its see-all opens the search's results with the campaign source
 * hp|past_searches), the signed-in user's daily deals (DailyDealsSectionItem), the user's observed ads
 * (HomeFeedContentObservedAdsItem) and the ads last looked at (RecentAdsSectionItem) when there are any; the four
 * items report their carousel once seen. A heart or a saved search refused at the limit opens the limit's screen (FavoriteLimitDialog).
 */

@Composable
fun HomeFeedContent(
    modifier: Modifier = Modifier,
    scrollToTopFlow: Flow<Unit>,
    categoriesFlow: Flow<String?>,
    onCategoryContentClick: (String?) -> Unit,
    onSearchActionClick: (Bundle) -> Unit,
    onAdContentClick: (Ad, String) -> Unit,
    country: Country,
    homeFeedViewModel: HomeFeedViewModel = viewModel(),
    observedAdsViewModel: ObservedAdsViewModel = viewModel(),
    recentAdsViewModel: RecentAdsViewModel = viewModel(),
    lastSearchViewModel: LastSearchSectionViewModel = viewModel(),
    dailyDealsViewModel: DailyDealsViewModel = viewModel(),
    categoryViewModel: CategorySectionViewModel = viewModel(),
    bannerViewModel: BannerViewModel = viewModel(),
    baxterViewModel: BaxterViewModel = viewModel(),
    notificationHubIconViewModel: NotificationHubIconViewModel = viewModel(),
) {
    val lazyPagingItems = homeFeedViewModel.cachedAds.collectAsLazyPagingItems()
    val observedAdsState by observedAdsViewModel.state.collectAsState()
    val recentAdsState by recentAdsViewModel.state.collectAsState()
    val lastSearchState by lastSearchViewModel.state.collectAsState()
    val dailyDealsState by dailyDealsViewModel.state.collectAsState()
    val observedIdsState = homeFeedViewModel.observedAdsState.collectAsState()
    val observedIds by observedIdsState
    val btrResults = remember { mutableStateOf(emptyMap<String, BtrResult>()) }
    val feedLoads = remember { mutableIntStateOf(0) }
    LaunchedEffect(lazyPagingItems.loadState.refresh is LoadState.Loading) { if (lazyPagingItems.loadState.refresh is LoadState.Loading) feedLoads.intValue++ }
    val gridState = rememberLazyStaggeredGridState()
    val carouselsTrackingState = rememberCarouselsTrackingState()
    val baxterCategoryItem = remember(baxterViewModel, categoryViewModel) {
        BaxterCategorySectionItem(baxterViewModel, carouselsTrackingState, categoryViewModel, onCategoryContentClick)
    }
    LaunchedEffect(Unit) {
        homeFeedViewModel.trackHomeOpened()
        homeFeedViewModel.trackPageViewed()
        observedAdsViewModel.refresh()
        recentAdsViewModel.refresh()
        lastSearchViewModel.refresh()
        if (DailyDealsFeature.isEnabled()) dailyDealsViewModel.refresh()
        notificationHubIconViewModel.refresh()
    }
    LaunchedEffect(categoriesFlow) { categoriesFlow.collect { id -> id?.let(categoryViewModel::onCategoryIdSelected) } }
    FavoriteLimitDialog(homeFeedViewModel.observedAdsErrors, homeFeedViewModel.elviRioErrors)
    HomeFeedEvents(
        uiEvents = homeFeedViewModel.openEvents,
        onScrollToAd = { },
        onNavigateToSearch = { onSearchActionClick(it ?: Bundle()) },
        onBackFromAdPage = { },
    )
    HomeFeedScreen(
        modifier = modifier,
        lazyGridState = gridState,
        showHeader = lazyPagingItems.loadState.refresh is LoadState.Loading,
        showFooter = true,
        events = scrollToTopFlow,
        onRetry = lazyPagingItems::refresh,
        onRefresh = homeFeedViewModel::openSearchSuggestion,
        onItemClick = {
            if (BannerFeature.isEnabled()) item(span = StaggeredGridItemSpan.FullLine) { BannerSection(bannerViewModel = bannerViewModel) }
            // Its content is called directly: a class implementing a composable function type has no
            // compiled invoke(scope, composer, changed), so handing it to item() fails at run time.
            item(span = StaggeredGridItemSpan.FullLine) { baxterCategoryItem.BaxterCategoryContent() }
            (lastSearchState as? LastSearchSectionViewModel.LastSearchState.Loaded)?.let { loaded ->
                val lastSearch = HomeFeedContentLastSearchItem(loaded, lastSearchViewModel, homeFeedViewModel, carouselsTrackingState, false, false, onCategoryContentClick, observedIdsState, btrResults)
                item(span = StaggeredGridItemSpan.FullLine) { lastSearch(this) }
            }
            (dailyDealsState as? DailyDealsViewModel.State.Loaded)?.takeIf { it.ads.isNotEmpty() }?.let { loaded ->
                val dailyDeals = DailyDealsSectionItem(loaded, dailyDealsViewModel, homeFeedViewModel, carouselsTrackingState, false, false, observedIdsState, btrResults)
                item(span = StaggeredGridItemSpan.FullLine) { dailyDeals.DailyDealsContent() }
            }
            (observedAdsState as? ObservedAdsViewModel.UiState.Loaded)?.takeIf { it.ads.isNotEmpty() }?.let { loaded ->
                val observedAds = HomeFeedContentObservedAdsItem(loaded, observedAdsViewModel, homeFeedViewModel, carouselsTrackingState, true, true, OpenAdFromObserved(homeFeedViewModel), country, observedIdsState, btrResults)
                item(span = StaggeredGridItemSpan.FullLine) { observedAds(this) }
            }
            (recentAdsState as? RecentAdsViewModel.UiState.Loaded)?.takeIf { it.ads.isNotEmpty() }?.let { loaded ->
                val recentAds = RecentAdsSectionItem(loaded, recentAdsViewModel, homeFeedViewModel, carouselsTrackingState, false, true, { _, _ -> }, country, observedIdsState, btrResults)
                item(span = StaggeredGridItemSpan.FullLine) { recentAds.RecentAdsContent() }
            }
            buildHomeFeedGridContent(lazyPagingItems, HomeFeedRecommendedItem(lazyPagingItems, feedLoads, carouselsTrackingState, homeFeedViewModel, true, false, { _, _ -> }, country, observedIdsState, btrResults))
        },
    )
}

internal fun LazyStaggeredGridScope.buildHomeFeedGridContent(lazyPagingItems: LazyPagingItems<Ad>, recommendedItem: HomeFeedRecommendedItem) {
    item(span = StaggeredGridItemSpan.FullLine, content = HomeFeedContentSingletons.contentLambda)
    items(lazyPagingItems.itemCount) { index -> recommendedItem(this, index) }
}
