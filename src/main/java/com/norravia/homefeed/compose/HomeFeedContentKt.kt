@file:JvmName("HomeFeedContentKt")

package com.norravia.homefeed.compose

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.drawable.StringResources
import app.favorites.FavoritesIntents
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel
import kotlinx.coroutines.flow.Flow

/*
 * The home feed (the compiled HomeFeedContentKt, in its smallest working form): the recommended
 * ads of HomeFeedViewModel under their heading, a tap opening the ad. The other sections
 * (categories, last search, banners, daily deals, recent and observed ads) are not drawn. Above
 * them, the top bar's search bar opens the search suggestions (as HomeFeedEvents does), whose
 * search goes to onSearchActionClick.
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
    LaunchedEffect(scrollToTopFlow) {
        scrollToTopFlow.collect { gridState.scrollToItem(0) }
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
    LazyVerticalStaggeredGrid(columns = StaggeredGridCells.Fixed(2), modifier = modifier, state = gridState) {
        item(span = StaggeredGridItemSpan.FullLine) {
            OutlinedButton(onClick = homeFeedViewModel::openSearchSuggestion, modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                Text(stringResource(StringResources.action_search))
            }
        }
        buildHomeFeedGridContent(lazyPagingItems, country, onAdContentClick)
    }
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
