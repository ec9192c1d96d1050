package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.collectLatest
import paging2.isRefreshError
import paging2.isRefreshingWithItems

@Composable
fun <T : Any> AutoRetryLazyColumn(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<T>,
    itemContent: @Composable (T) -> Unit
) {
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        items(
            count = items.itemCount,
            key = items.itemKey { it.toString() }
        ) { index ->
            items[index]?.let { itemContent(it) }
        }

        // A loading footer takes precedence, so the retry footer never shows during a refresh.
        if (items.isRefreshingWithItems) {
            item {
                LoadingMoreProgress()
            }
        } else if (items.isRefreshError) {
            // Show retry button at the end of the list
            item {
                LoadingMoreRetry(
                    itemCount = items.itemCount,
                    listState = listState,
                    action = { items.retry() }
                )
            }
        }
    }

    // Retry automatically once the list is scrolled to its end while a refresh error is shown
    AutoRetryObserver(items = items, listState = listState)
}

@Composable
fun AutoRetryObserver(
    items: LazyPagingItems<*>,
    listState: LazyListState
) {
    // Keyed on listState, so the collector restarts only if the list state instance changes.
    LaunchedEffect(listState) {
        // The flow re-emits only when the last visible index changes, so a retry fires once per
        // scroll position rather than on every frame.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collectLatest { lastVisibleIndex ->
                if (
                    lastVisibleIndex != null &&
                    items.itemCount > 0 &&
                   lastVisibleIndex >= items.itemCount - 1 &&
                    items.isRefreshError
                ) {
                    items.retry()
                }
            }
    }
}
