/*
 * Shows a paged list with pull-to-refresh, or a loading, empty or error screen instead, chosen
 * from the load state of the collected paging items. PagingList collects the flow and picks one
 * branch. Only the items branch calls ItemsListView, which places AutoRetryLazyColumn in a
 * pull-refresh box and draws the indicator over it. Both the pull gesture and the error button
 * call items.refresh on the same LazyPagingItems.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.design.core.compose.OlxTheme
import kotlinx.coroutines.flow.Flow
import paging2.isAppendEndEmpty
import paging2.isAppendEndWithItems
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isAppendingWithItems

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun <T : Any> ItemsListView(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<T>,
    itemContent: @Composable (item: T) -> Unit
) {

    // The pull state spins exactly while isAppendingWithItems holds, so the same check drives the
    // refreshing flag and the indicator below.
    val isRefreshing = items.isAppendingWithItems
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = items::refresh
    )

    // The pull gesture is set on a fresh Modifier, while the caller's modifier goes to the column.
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        AutoRetryLazyColumn(
            modifier = modifier,
            items = items,
            itemContent = itemContent
        )

        val pullRefreshIndicatorColor = OlxTheme.tokens.surface.background
        // Declared after the column so it draws on top, centred at the top edge.
        PullRefreshIndicator(
            refreshing = items.isAppendingWithItems,
            state = pullRefreshState,
            modifier = Modifier.align(androidx.compose.ui.Alignment.TopCenter),
            // The indicator background stays transparent until the user starts pulling
            backgroundColor = pullRefreshIndicatorColor.copy(alpha = if (pullRefreshState.progress == 0f) 0f else 1f)
        )
    }
}

@Composable
internal fun <T : Any> PagingList(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    itemsFlow: Flow<PagingData<T>>,
    itemContent: @Composable (item: T) -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        val items = itemsFlow.collectAsLazyPagingItems()
        // Checks run in order and the first match wins, so a state meeting several conditions
        // shows only the earliest screen; if none match, nothing is drawn.
        when {
            items.isAppendLoading -> {
                LoadingScreen()
            }

            items.isAppendEndWithItems -> {
                ItemsListView(
                    modifier = contentModifier,
                    items = items,
                    itemContent = itemContent
                )
            }

            items.isAppendEndEmpty -> {
                EmptyScreen(modifier = Modifier.align(androidx.compose.ui.Alignment.Center))
            }

            items.isAppendError -> {
                // The error button refreshes the whole list rather than retrying a single page.
                ErrorScreen(
                    modifier = Modifier.align(androidx.compose.ui.Alignment.Center),
                    olxInfoState = OlxErrorDefault(
                        onButtonClick = items::refresh
                    )
                )
            }

            else -> {}
        }
    }
}
