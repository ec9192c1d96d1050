package com.norravia.listing.userads.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.userads.UserAdsViewModel
import kotlinx.coroutines.flow.SharedFlow

/**
 * The seller's ads page of the user-ads screen (UserAdsScreen's ads tab): the first commit's UserAdsList over the
 * ads paged from the screen's view model (the one of the screen's owner); a tap opens the ad. [emptyContent] stands
 * in when the seller has none. Written from its caller; no take-rate fees are fetched, so [onBtrClick] is not used.
 */
@Composable
internal fun UserAdsGrid(
    state: UserAdsViewModel.UiState.Loaded,
    gridState: LazyStaggeredGridState,
    onAdClick: (Ad) -> Unit,
    onBtrClick: (Ad, Int) -> Unit,
    emptyContent: (@Composable () -> Unit)?,
    scrollToAdEvent: SharedFlow<String?>? = null,
) {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    val viewModel = remember(owner) { ViewModelProvider(owner)[UserAdsViewModel::class.java] }
    val ads = viewModel.pagingData.collectAsLazyPagingItems()
    if (ads.itemCount == 0 && ads.loadState.refresh is LoadState.NotLoading && emptyContent != null) {
        emptyContent()
        return
    }
    UserAdsList(
        listState = gridState, headerCount = state.totalAds, ads = ads, isRefreshing = false, onItemClick = onAdClick,
        btrResults = emptyMap(), onBtrClick = { _, _ -> }, scrollToAdEvent = scrollToAdEvent,
    )
}
