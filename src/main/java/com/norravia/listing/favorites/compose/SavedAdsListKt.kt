package com.norravia.listing.favorites.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import com.norravia.common.core.Country
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ListItemType
import com.norravia.listing.ViewTypeAdList
import kotlinx.coroutines.flow.Flow
import paging2.isRefreshingWithItems

/**
 * Click, long-click, favorite and retry callbacks default to no-ops, so callers pass only the ones
 * they handle.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SavedAdsList(
    modifier: Modifier = Modifier,
    viewType: ListItemType,
    ads: LazyPagingItems<Ad>,
    selectedIds: Set<String> = emptySet(),
    isSelectionMode: Boolean,
    country: Country,
    itemsFlow: Flow<PagingData<Ad>>? = null,
    statesFlow: Flow<LoadState>? = null,
    onItemClick: (Ad) -> Unit = {
        ignoreAdClick(ad = it)
    },
    onItemLongClick: (Ad) -> Unit = {
        ignoreAdLongClick(ad = it)
    },
    onFavoriteToggle: (Ad, String) -> Unit = { ad, sourceComponent ->
        ignoreAdWithLabel(
            ad = ad,
            sourceComponent = sourceComponent
        )
    },
    onRetry: () -> Unit = {
        noOp()
    },
    onSearchChange: ((String) -> Unit)? = null,
    isRefreshing: Boolean = false,
    btrResults: Map<*, *>,
    onBtrClick: (Ad, String) -> Unit
) {
    // The pull-to-refresh spinner is driven by ads.isRefreshingWithItems; the isRefreshing parameter
    // is not read.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = ads.isRefreshingWithItems,
        onRefresh = {
            refreshAds(pagingItems = ads, onRetry = onRetry)
        }
    )

    // The pullRefresh modifier must sit on the Box that holds both the list and the indicator, so
    // drags on the list reach pullRefreshState.
    Box(
        modifier = modifier.pullRefresh(pullRefreshState)
    ) {
        // The heart reports the toggle as "favorite" and the fee badge as "btr"; a long click is the
        // list's lister click. The other callbacks pass straight through.
        ViewTypeAdList(
            viewType = viewType,
            ads = ads,
            observedAdIds = selectedIds,
            isGrid = viewType == ListItemType.Grid,
            isSelectionEnabled = isSelectionMode,
            country = country,
            onAdClick = onItemClick,
            onFavoriteClick = { onFavoriteToggle(it, "favorite") },
            onListerClick = { ad, _ -> onItemLongClick(ad) },
            btrResults = btrResults as Map<String, BtrResult>,
            onBtrClick = { ad, _ -> onBtrClick(ad, "btr") }
        )

        // Uses the same ads.isRefreshingWithItems value as the pull-refresh state, so the spinner
        // shown always matches the state driving the gesture.
        PullRefreshIndicator(
            refreshing = ads.isRefreshingWithItems,
            state = pullRefreshState,
            modifier = Modifier
                .align(
                    alignment = Alignment.TopCenter
                )
        )
    }
}

private fun noOp() = Unit

// Reloads the paging data and notifies the caller.
private fun refreshAds(
    pagingItems: LazyPagingItems<Ad>,
    onRetry: () -> Unit
) {
    // The paging refresh is started before onRetry runs, so a caller reacting in onRetry sees a
    // reload already requested.
    pagingItems.refresh()
    onRetry()
}

private fun ignoreAdClick(ad: Ad) = Unit

private fun ignoreAdLongClick(ad: Ad) = Unit

private fun ignoreAdWithLabel(ad: Ad, sourceComponent: String) = Unit
