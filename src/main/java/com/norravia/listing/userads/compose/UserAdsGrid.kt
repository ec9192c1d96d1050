package com.norravia.listing.userads.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.R
import com.norravia.listing.rememberGridAdColumns
import com.norravia.listing.userads.UserAdsViewModel

/**
 * The seller's ads page of the user-ads screen (UserAdsScreen's ads tab): the count of the
 * seller's ads over the ads, paged from the screen's view model (the one of the screen's owner),
 * each showing its title; a tap opens the ad. [emptyContent] stands in when the seller has none.
 * Written from its caller; the grid cards the list would draw (AdGridCardForAd) are not in the code,
 * so take-rate fees ([onBtrClick]) are not shown.
 */
@Composable
internal fun UserAdsGrid(
    state: UserAdsViewModel.UiState.Loaded,
    gridState: LazyStaggeredGridState,
    onAdClick: (Ad) -> Unit,
    onBtrClick: (Ad, Int) -> Unit,
    emptyContent: (@Composable () -> Unit)?,
) {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    val viewModel = remember(owner) { ViewModelProvider(owner)[UserAdsViewModel::class.java] }
    val ads = viewModel.pagingData.collectAsLazyPagingItems()
    if (ads.itemCount == 0 && ads.loadState.refresh is LoadState.NotLoading && emptyContent != null) {
        emptyContent()
        return
    }
    LazyVerticalStaggeredGrid(
        columns = rememberGridAdColumns(),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
    ) {
        item(span = StaggeredGridItemSpan.FullLine) {
            Text(
                text = pluralStringResource(R.plurals.x_ads_for_you, state.totalAds, state.totalAds),
                modifier = Modifier.padding(16.dp),
            )
        }
        items(ads.itemCount) { index ->
            val ad = ads[index] ?: return@items
            Column(modifier = Modifier.clickable { onAdClick(ad) }.padding(16.dp)) {
                Text(text = ad.title)
            }
        }
    }
}
