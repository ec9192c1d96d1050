package com.norravia.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.norravia.common.data.openapi.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Scrolls the provided lazy list to the ad provided by this flow unless it is already visible in
 * the view.
 */
@Composable
fun ScrollToAd(
    state: LazyListState,
    index: Int = 0,
    scrollToAd: Flow<String>,
    getIndexOfAd: (String) -> Int,
) {
    val visibleIndexes: () -> List<Int> =
        remember(state) { { state.layoutInfo.visibleItemsInfo.map { it.index } } }
    val scrollToItem: suspend (Int) -> Unit =
        remember(state) {
            { index -> state.animateScrollToItem(index = index) }
        }
    ScrollToAd(index, scrollToAd, getIndexOfAd, visibleIndexes, scrollToItem)
}

/**
 * Scrolls the provided lazy grid to the ad provided by this flow unless it is already visible in
 * the view.
 */
@Composable
fun ScrollToAd(
    state: LazyStaggeredGridState,
    index: Int = 0,
    scrollToAd: Flow<String>,
    getIndexOfAd: (String) -> Int,
) {
    val visibleIndexes: () -> List<Int> =
        remember(state) { { state.layoutInfo.visibleItemsInfo.map { it.index } } }
    val scrollToItem: suspend (Int) -> Unit =
        remember(state) {
            { index -> state.animateScrollToItem(index = index) }
        }
    ScrollToAd(index, scrollToAd, getIndexOfAd, visibleIndexes, scrollToItem)
}

/**
 * Scrolls the provided lazy grid to the ad provided by this flow unless it is already visible in
 * the view.
 */
@Composable
fun ScrollToAd(
    state: LazyStaggeredGridState,
    ads: LazyPagingItems<Ad>,
    index: Int = 0,
    scrollToAd: Flow<String>,
) {
    // Only loaded items are searched. An ad on an unloaded page is not found.
    val getIndexOfAd: (String) -> Int =
        remember(ads) { { adId -> ads.itemSnapshotList.items.indexOfFirst { it.id == adId } } }
    ScrollToAd(state, index, scrollToAd, getIndexOfAd)
}

/**
 * Collects ad ids from [scrollToAd] and scrolls to the ad's index shifted by [offset] when that
 * index is not among the visible ones.
 */
@Composable
fun ScrollToAd(
    offset: Int = 0,
    scrollToAd: Flow<String>,
    getIndexOfAd: (String) -> Int,
    visibleIndexes: () -> List<Int>,
    scrollToItem: suspend (Int) -> Unit,
) {
    // Keyed only on offset, so new flow or lambda instances keep the running collector. They are
    // read from its first launch.
    LaunchedEffect(key1 = offset) {
        // collectLatest cancels an unfinished scroll when a newer id arrives, so only the latest
        // request completes.
        scrollToAd.collectLatest { adId ->
            val adIndex = getIndexOfAd(adId).takeIf { it != -1 }?.plus(offset)
            // Visibility is read at emission time, not at composition, so it reflects the current
            // scroll position.
            if (adIndex != null && adIndex !in visibleIndexes()) {
                scrollToItem(adIndex)
            }
        }
    }
}
