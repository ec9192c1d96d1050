package com.norravia.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * A paged list of rows of any kind laid out by [viewType] as [ViewTypeAdList] lays out ads: a staggered grid for
 * [ListItemType.Grid] (each row's lane span from [spanFor]), a column otherwise. Written from its caller, ShopViewTypeAdList
 * (ads and section headers): [loadingContent] while the first page loads, [emptyContent] when it came back empty; an emission
 * of [headerItem] scrolls back to the top, an ad id on [footerItem] scrolls to that ad's row ([indexOfAd]).
 */
@Composable
fun <T : Any> ViewTypeAdListContent(
    modifier: Modifier = Modifier,
    viewType: ListItemType,
    ads: LazyPagingItems<T>,
    emptyContent: (@Composable () -> Unit)? = null,
    headerItem: Flow<*>? = null,
    footerItem: Flow<*>? = null,
    itemContent: @Composable (T) -> Unit,
    indexOfAd: (String) -> Int,
    spanFor: (T) -> StaggeredGridItemSpan = { StaggeredGridItemSpan.SingleLane },
    loadingContent: @Composable () -> Unit = {},
) {
    if (ads.itemCount == 0 && ads.loadState.refresh is LoadState.Loading) {
        loadingContent()
        return
    }
    val selectionFlow = footerItem?.map { it.toString() }
    if (viewType == ListItemType.Grid) {
        val gridState = rememberLazyStaggeredGridState()
        LazyVerticalStaggeredGrid(
            columns = rememberGridAdColumns(),
            modifier = modifier,
            state = gridState,
            contentPadding = PaddingValues(16.dp),
            verticalItemSpacing = 16.dp,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(
                count = ads.itemCount,
                span = { index -> ads[index]?.let(spanFor) ?: StaggeredGridItemSpan.SingleLane },
            ) { index -> ads[index]?.let { itemContent(it) } }
            if (emptyContent != null && ads.itemCount == 0) {
                item(key = "empty screen", span = StaggeredGridItemSpan.FullLine) { emptyContent() }
            }
        }
        if (headerItem != null) LaunchedEffect(Unit) { headerItem.collectLatest { gridState.scrollToItem(0) } }
        if (selectionFlow != null) ScrollToAdStaggeredGrid(gridState, selectionFlow, indexOfAd)
    } else {
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = modifier,
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            items(count = ads.itemCount) { index -> ads[index]?.let { itemContent(it) } }
            if (emptyContent != null && ads.itemCount == 0) {
                item(key = "empty screen") { emptyContent() }
            }
        }
        if (headerItem != null) LaunchedEffect(Unit) { headerItem.collectLatest { listState.scrollToItem(0) } }
        if (selectionFlow != null) ScrollToAdLazyList(listState, selectionFlow, indexOfAd)
    }
}
