/*
 * Shows a paged list of saved searches with pull-to-refresh and an optional outside signal to jump
 * to the top. SavedSearchesList puts a LazyColumn inside a Box that carries the pullRefresh
 * modifier, and buildItems turns each loaded ElviRio into a SavedSearchItem, with its title and
 * details built by LocationKeyFormatter. A pull calls refreshSearches, which asks the paging data
 * to refresh and then runs the caller's onRefresh. One LazyListState drives both the list and the
 * scroll-to-top collector, so a caller that passes its own state sees the same scroll position.
 */
package com.norravia.listing.favorites.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.norravia.listing.favorites.search.LocationKeyFormatter
import com.norravia.listing.favorites.search.ElviRio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import paging2.isRefreshingWithItems
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SavedSearchesList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    savedSearches: LazyPagingItems<ElviRio>,
    scrollToTop: Flow<Unit>? = null,
    onSearchClick: (ElviRio) -> Unit = ::ignoreSearchClick,
    onSearchRemove: (ElviRio) -> Unit = ::ignoreSearchRemove,
    onRefresh: () -> Unit = ::doNothing,
) {
    // The indicator follows a refresh over items already shown, not only pull gestures.
    val isPulling = savedSearches.isRefreshingWithItems
    // The same isPulling value feeds this state and the indicator below, so the gesture and the
    // spinner report the same refreshing status.
    val pullToRefreshState = rememberPullRefreshState(
        isPulling,
        onRefresh = { savedSearches.refreshSearches(onRefresh) },
    )

    Box(
        modifier = modifier
            .pullRefresh(pullToRefreshState),
        contentAlignment = Alignment.Center,
    ) {
        LazyColumn(
            state = state,
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            buildItems(
                items = savedSearches,
                onSearchClick = onSearchClick,
                onSearchRemove = onSearchRemove,
            )
        }
        // Declared after the LazyColumn inside the Box, so it is drawn on top of the list, pinned
        // to the top centre.
        PullRefreshIndicator(
            refreshing = isPulling,
            state = pullToRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter),
        )
        if (scrollToTop != null) {
            // Keyed on the flow, so collection restarts when a different scrollToTop flow
            // is passed later.
            LaunchedEffect(scrollToTop) {
                scrollToTop.collectLatest {
                    // collectLatest cancels a scroll still running when a new signal arrives.
                    // scrollToItem jumps without animation.
                    state.scrollToItem(0)
                }
            }
        }
    }
}
/**
 * Default no-op callbacks let callers leave out handlers they don't need.
 */
private fun ignoreSearchClick(it: ElviRio) {
    // Do nothing
}

private fun LazyListScope.buildItems(
    items: LazyPagingItems<ElviRio>,
    onSearchClick: (ElviRio) -> Unit,
    onSearchRemove: (ElviRio) -> Unit,
) {
    // Keys come from each search's id, so remembered values stay with their search when items
    // move. An index whose item isn't loaded yet yields null and draws nothing.
    items(
        count = items.itemCount,
        key = items.itemKey(key = { it.id }),
    ) { index ->
        items[index]?.let { search ->
            val title = remember(search.id) { LocationKeyFormatter.formatLabel(search) }
            // Title and details are cached by id alone, so they are rebuilt only when a different
            // search fills the slot, not when fields such as foundNew change.
            val parameters = remember(search.id) { LocationKeyFormatter.parameterMap(search) }
            SavedSearchItem(
                title = title,
                onItemClick = { onSearchClick(search) },
                onRemove = { onSearchRemove(search) },
                details = parameters,
                newItemsCount = search.foundNew,
                isValid = !search.isInvalid,
            )
        }
    }
}

private fun ignoreSearchRemove(it: ElviRio) {
    // Do nothing
}
private fun doNothing() {
    // Do nothing
}

private fun LazyPagingItems<ElviRio>.refreshSearches(onRefresh: () -> Unit) {
    // The paging refresh is requested before the caller's callback runs.
    refresh()
    onRefresh()
}
