package com.norravia.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/* The ad lists' scrolling helpers (written from ViewTypeAdList). */

/** Lanes of ads by the screen's width, as the first commit's compiled GridAdColumns: 150 dp cells, 200 dp above 720 dp, at most 5. */
@Composable
fun rememberGridAdColumns(): StaggeredGridCells {
    val width = LocalConfiguration.current.screenWidthDp
    return remember(width) { StaggeredGridCells.Fixed(minOf(width / if (width > 720) 200 else 150, 5)) }
}

/** Scrolls to each ad [flow] names, where [itemIndexProvider] finds it among the loaded items. */
@Composable
fun ScrollToAdLazyList(lazyListState: LazyListState, flow: Flow<String>, itemIndexProvider: (String) -> Int) {
    LaunchedEffect(flow) {
        flow.collectLatest { adId -> itemIndexProvider(adId).takeIf { it >= 0 }?.let { lazyListState.scrollToItem(it) } }
    }
}

@Composable
fun ScrollToAdStaggeredGrid(lazyGridState: LazyStaggeredGridState, flow: Flow<String>, itemIndexProvider: (String) -> Int) {
    LaunchedEffect(flow) {
        flow.collectLatest { adId -> itemIndexProvider(adId).takeIf { it >= 0 }?.let { lazyGridState.scrollToItem(it) } }
    }
}

/** Reports the first visible position each time it changes. */
@Composable
fun LazyListScrollImpression(scrollState: LazyListState, onImpression: (Int) -> Unit) {
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.firstVisibleItemIndex }.distinctUntilChanged().collect { onImpression(it) }
    }
}

@Composable
fun LazyStaggeredGridScrollImpression(scrollState: LazyStaggeredGridState, onImpression: (Int) -> Unit) {
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.firstVisibleItemIndex }.distinctUntilChanged().collect { onImpression(it) }
    }
}
