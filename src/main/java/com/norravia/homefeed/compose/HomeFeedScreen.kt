/*
 * Lays out the home feed as a Scaffold with a top bar over a staggered grid that supports
 * pull-to-refresh, and pins a snackbar host to the bottom. The caller supplies the grid items
 * through onItemClick, which runs as the grid's content builder, and controls the refresh spinner
 * through showHeader. The grid and the events collector share one grid state, so each emission
 * scrolls that grid back to its top.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.snackbar.OlxSnackbarHost
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.core.compose.getTokens
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.listing.rememberGridAdColumns
import kotlinx.coroutines.flow.Flow

/**
 * The top bar takes showFooter as its notification-icon toggle, bottomContent as its search bar
 * content and onRefresh as its search-click handler, while a pull gesture calls onRetry.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeFeedScreen(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    snackbarHostState: OlxSnackbarHostState = remember { OlxSnackbarHostState() },
    lazyGridState: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    showHeader: Boolean = false,
    showFooter: Boolean = false,
    events: Flow<Unit>? = null,
    onRetry: () -> Unit = {},
    onRefresh: () -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    onItemClick: LazyStaggeredGridScope.() -> Unit = {},
) {
    // The caller's modifier is applied to the Scaffold only; the inner Box fills the content
    // area, so pull-to-refresh and the bottom snackbar span the screen even with few items.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            HomeFeedTopBar(
                showNotificationIcon = showFooter,
                searchBarContent = bottomContent,
                onSearchClick = onRefresh
            )
        },
        backgroundColor = getTokens().colors.background,
        content = { paddingValues ->
            val refreshState = rememberPullRefreshState(showHeader, onRetry)

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .pullRefresh(refreshState)
            ) {
                // rememberGridAdColumns sets the column count, and the negative spacing makes
                // neighbouring columns overlap by 12dp; the 16dp bottom padding leaves space below
                // the last row.
                LazyVerticalStaggeredGrid (
                    columns = rememberGridAdColumns(),
                    state = lazyGridState,
                    contentPadding = PaddingValues(bottom = 16.dp),
                    verticalItemSpacing = 16.dp,
                    horizontalArrangement = Arrangement.spacedBy((-12).dp),
                    content = onItemClick,
                )

                // Drawn after the grid, so it sits on top of it; it shows while showHeader is true
                // and reads the same state that the pullRefresh modifier updates during a drag.
                PullRefreshIndicator(
                    refreshing = showHeader,
                    state = refreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )

                // Declared last among the visible children, so snackbars overlay both the grid and
                // the refresh indicator.
                OlxSnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
                // Each value on events jumps the grid to its first item without animation; when
                // events is null, no collector is set up.
                events?.let { LifecycleFlowCollector(it) {
                    lazyGridState.scrollToItem(0)
                } }
            }
        }
    )
}
