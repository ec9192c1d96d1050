@file:JvmName("HomeFeedContentKt")

package com.norravia.homefeed.compose

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.favorites.FavoritesIntents
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel
import kotlinx.coroutines.flow.Flow

/*
 * The home feed (the compiled HomeFeedContentKt, in its smallest working form): HomeFeedScreen with
 * its top bar, whose search bar opens the search suggestions (as HomeFeedEvents does; the search
 * goes to onSearchActionClick), over the recommended ads of HomeFeedViewModel under their heading,
 * a tap opening the ad; pulling down reloads them. The other sections (categories, last search,
 * banners, daily deals, recent and observed ads) are not drawn.
 */

@Composable
fun HomeFeedContent(
    modifier: Modifier = Modifier,
    scrollToTopFlow: Flow<Unit>,
    categoriesFlow: Flow<String?>,
    onCategoryContentClick: (String) -> Unit,
    onSearchActionClick: (Bundle) -> Unit,
    onAdContentClick: (Ad, String) -> Unit,
    country: Country,
    homeFeedViewModel: HomeFeedViewModel = viewModel(),
) {
    val lazyPagingItems = homeFeedViewModel.cachedAds.collectAsLazyPagingItems()
    val gridState = rememberLazyStaggeredGridState()
    LaunchedEffect(Unit) {
        homeFeedViewModel.trackHomeOpened()
        homeFeedViewModel.trackPageViewed()
    }
    val context = LocalContext.current
    val searchLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) onSearchActionClick(it.data?.extras ?: Bundle())
    }
    LaunchedEffect(homeFeedViewModel) {
        homeFeedViewModel.openEvents.collect {
            if (it == HomeFeedViewModel.UiEvent.OpenSearchSuggestion) {
                searchLauncher.launch(FavoritesIntents.createSearchSuggestionIntent(context))
            }
        }
    }
    HomeFeedScreen(
        modifier = modifier,
        lazyGridState = gridState,
        showHeader = lazyPagingItems.loadState.refresh is LoadState.Loading,
        events = scrollToTopFlow,
        onRetry = lazyPagingItems::refresh,
        onRefresh = homeFeedViewModel::openSearchSuggestion,
        onItemClick = { buildHomeFeedGridContent(lazyPagingItems, country, onAdContentClick) },
    )
}

fun LazyStaggeredGridScope.buildHomeFeedGridContent(
    lazyPagingItems: LazyPagingItems<Ad>,
    country: Country,
    onAdClick: (Ad, String) -> Unit,
) {
    item(span = StaggeredGridItemSpan.FullLine, content = HomeFeedContentSingletons.contentLambda)
    items(lazyPagingItems.itemCount) { index ->
        val ad = lazyPagingItems[index] ?: return@items
        HomeFeedAdItem(
            ad = ad,
            showDetails = true,
            isExpanded = false,
            onAdClick = { onAdClick(ad, "listing_home") },
            takeRateData = null,
            country = country,
            onBtrClick = { _, _ -> },
        )
    }
}
