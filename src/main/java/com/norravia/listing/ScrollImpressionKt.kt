/*
 * Reports scroll impressions for Compose lazy lists and staggered grids. Each overload runs an
 * effect that watches the visible items through a snapshot flow, picks the first whose index is a
 * multiple of the interval, and calls the callback each time that index changes.
 */
@file:JvmName("ScrollImpressionKt")

package com.norravia.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

@Composable
fun ScrollImpression(
    state: LazyListState,
    interval: Int = 10,
    onScrollImpression: (Int) -> Unit,
) {
    // Keyed only on state: a new state restarts collection, but later interval or callback values
    // are not picked up by the running effect.
    LaunchedEffect(state) {
        // With interval 10, visible items 7–15 report 10 and items 12–25 report 20. Items 11–19
        // give null, which is dropped. Scrolling back to 10 reports it again. A zero interval
        // makes the modulo throw.
        snapshotFlow { lazyListImpressionIndex(state, interval) }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { onScrollImpression(it) }
    }
}

/**
 * Same flow as the list overload, applied to the staggered grid's visible items.
 */
@Composable
fun ScrollImpression(
    state: LazyStaggeredGridState,
    interval: Int = 10,
    onScrollImpression: (Int) -> Unit,
) {
    LaunchedEffect(state) {
        snapshotFlow { lazyStaggeredImpressionIndex(state, interval) }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { onScrollImpression(it) }
    }
}

// Index of the first visible item that lies on a multiple of the interval.
private fun lazyListImpressionIndex(
    state: LazyListState,
    interval: Int,
): Int? = state.layoutInfo.visibleItemsInfo
    .firstOrNull { it.index % interval == 0 }
    ?.index

// Index of the first visible item that lies on a multiple of the interval.
private fun lazyStaggeredImpressionIndex(
    state: LazyStaggeredGridState,
    interval: Int,
): Int? = state.layoutInfo.visibleItemsInfo
    .firstOrNull { it.index % interval == 0 }
    ?.index
