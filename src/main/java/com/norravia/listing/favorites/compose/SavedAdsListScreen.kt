/*
 * Renders the saved ads tab by collecting the view model's paged ad flow and showing one of four
 * views based on the append state: the list when items exist, a centered spinner while loading, an
 * empty screen when loading ended with no items, or a retryable error. The branches are checked in
 * order, so any loaded items take priority over loading or error states. The list reads the
 * display type, the observed ad ids and a results map from the view model as state, and sends
 * favorite toggles back to it.
 */
package com.norravia.listing.favorites.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.ParameterDescriptor
import com.norravia.design.components.ProgressIndicator
import com.norravia.listing.ScrollableOlxError
import com.norravia.listing.favorites.search.ObservedAdsViewModel
import com.norravia.ui.view.OlxErrorGeneric
import kotlinx.coroutines.flow.Flow
import paging2.isAppendEndEmpty
import paging2.isAppendEndWithItems
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isAppendingWithItems

@Composable
fun SavedAdsListScreen(
    modifier: Modifier = Modifier,
    viewModel: ObservedAdsViewModel,
    extraSlots: Flow<ParameterDescriptor?>? = null,
    onAdClick: (Ad) -> Unit,
    onListerClick: (Ad, Int) -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Collected once inside the Box so that every branch below reads the same LazyPagingItems,
        // whose load state picks the branch.
        val pagingItems = viewModel.adsData.collectAsLazyPagingItems()

        // Items are already available: show the list
        if (pagingItems.isAppendEndWithItems || pagingItems.isAppendingWithItems) {
            // Lifecycle-aware collection pauses updates while the owner is below the started
            // state.
            val type by viewModel.storeFlow.collectAsStateWithLifecycle()

            val adIds by viewModel.observedAdIds.collectAsStateWithLifecycle()
            val context = LocalContext.current
            // Runs on every composition of this branch, not once per completed load.
            viewModel.adsLoadTracker.logAdsLoad()

            // Selection mode is always off here. A long click reports the ad with its position in
            // the current item snapshot, and indexOf returns -1 when the ad is not in that
            // snapshot.
            SavedAdsList(
                modifier = Modifier.fillMaxHeight(),
                viewType = type,
                ads = pagingItems,
                selectedIds = adIds,
                isSelectionMode = false,
                country = viewModel.country,
                onFavoriteToggle = { ad, _ -> viewModel.setFavorite(ad) },
                onItemClick = onAdClick,
                onItemLongClick = { ad -> onListerClick(ad, pagingItems.itemSnapshotList.items.indexOf(ad)) },
                btrResults = viewModel.btrLoader.stateFlow.collectAsState().value as Map<*, *>,
                onBtrClick = { _, _ -> }
            )
        } else if (pagingItems.isAppendLoading) {
            ProgressIndicator(Modifier.align(Alignment.Center))
        } else if (pagingItems.isAppendEndEmpty) {
            SavedAdsEmptyScreen()
        } else if (pagingItems.isAppendError) {

            // The retry button asks the pager to reload the failed page. If none of the four
            // states matches, the Box stays empty.
            ScrollableOlxError(
                error = OlxErrorGeneric(
                    onButtonClick = {
                        pagingItems.retry()
                    }
                )
            )
        }
    }
}
