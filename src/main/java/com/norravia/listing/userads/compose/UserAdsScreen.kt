/*
 * Turns view-model snackbar events into localized snackbar messages, keeps the selected tab in
 * step with the pager and reports loaded ads to the ads tracker. Tab syncing works both ways:
 * collectTabChanges reports each new current page as a tab, and onTabSelected scrolls the pager to
 * the chosen tab's index. The suspending helpers must run inside a coroutine, and showSnackbar
 * suspends until its snackbar is dismissed.
 */
package com.norravia.listing.userads.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.snapshotFlow
import app.drawable.StringResources
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.userads.UserAdsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.paging.compose.LazyPagingItems

/**
 * The event type and its observed flag pick the message, so FavoriteAd with observed true shows
 * the added-to-observed text; errors show only when shouldShowError accepts them.
 */
private suspend fun handleSnackbarEvent(
    event: UserAdsViewModel.SnackbarEvent,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    when (event) {
        is UserAdsViewModel.SnackbarEvent.FavoriteAd -> {
            val message = context.getString(
                if (event.observed) StringResources.added_to_observed
                else StringResources.removed_from_observed
            )
            snackbarHostState.showSnackbar(message)
        }
        is UserAdsViewModel.SnackbarEvent.FavoriteUser -> {
            val message = context.getString(
                if (event.observed) StringResources.search_added_to_observed
                else StringResources.search_removed_form_observed
            )
            snackbarHostState.showSnackbar(message)
        }
        is UserAdsViewModel.SnackbarEvent.Error -> {
            if (shouldShowError(event.error)) {
                snackbarHostState.showSnackbar(
                    message = context.getString(StringResources.error_default)
                )
            }
        }
    }
}

private fun currentPage(state: PagerState): Int = state.currentPage

private fun selectTab(onTabChanged: (UserAdsTab) -> Unit, index: Int) {
    onTabChanged(UserAdsTab.fromIndex(index))
}

private suspend fun collectTabChanges(
    pagerState: PagerState,
    onTabChanged: (UserAdsTab) -> Unit
) {
    // snapshotFlow emits only when currentPage changes, so a swipe from page 0 to 1 calls
    // onTabChanged once; collect returns only when its coroutine is cancelled.
    snapshotFlow { currentPage(pagerState) }.collect { index ->
        selectTab(onTabChanged, index)
    }
}

private fun CoroutineScope.onTabSelected(pagerState: PagerState, tab: UserAdsTab) {
    launch {
        pagerState.animateScrollToPage(tab.index)
    }
}

private fun loadUserAds(viewModel: UserAdsViewModel, ads: LazyPagingItems<*>) {
    // Only loaded items that are Ad instances reach the tracker, so entries of any other type are
    // dropped.
    viewModel.adsTracker().trackAds(ads.itemSnapshotList.items.filterIsInstance<Ad>(), "user_ads")
}

private fun toggleFavoriteUserAction(viewModel: UserAdsViewModel): () -> Unit {
    // The bound reference always calls toggleFavoriteUser on this same view model instance.
    return viewModel::toggleFavoriteUser
}
