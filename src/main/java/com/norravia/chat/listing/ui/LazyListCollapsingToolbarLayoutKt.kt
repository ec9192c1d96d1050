/*
 * Lays out a full-screen list screen with a pull-to-refresh indicator, optional bottom content and
 * a snackbar host. The list starts below an expanded toolbar, and that toolbar, drawn on top,
 * collapses as the first item scrolls. Heights are worked out in dp from the system-bar insets and
 * toolbarOffset. The resulting list height is passed to the caller's content lambda. While
 * isLoading is true, a progress indicator takes the list's place. The toolbar gets the first
 * item's scroll offset only while index 0 is the first visible item.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.components.DefaultProgressIndicator
import com.norravia.chat.design.components.SnackbarHostContent

/**
 * Toolbar heights before toolbarOffset is added; the expanded height plus offset also becomes the
 * list's top content padding.
 */
private val ExpandedToolbarHeight = 84.dp
private val CollapsedToolbarHeight = 48.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LazyListCollapsingToolbarLayout(
    titleText: String,
    titleOffset: Dp,
    lazyListState: LazyListState,
    pullRefreshState: PullRefreshState,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
    isLoading: Boolean = false,
    toolbarContent: @Composable () -> Unit = {},
    toolbarOffset: Dp = 0.dp,
    bottomContent: @Composable BoxScope.() -> Unit = {},
    content: LazyListScope.(listHeight: Dp) -> Unit
) {
    // Inset pixels are turned into dp with the current density so they can be subtracted from the
    // dp sizes below.
    val statusBarTopHeight = with(LocalDensity.current) { WindowInsets.systemBars.getTop(this).toDp() }
    val navigationBarBottomHeight = with(LocalDensity.current) { WindowInsets.systemBars.getBottom(this).toDp() }
    // Both heights shift by toolbarOffset, so an offset of 16.dp gives 100.dp expanded and 64.dp
    // collapsed.
    val expandedToolbarHeight = ExpandedToolbarHeight + toolbarOffset
    val collapsedToolbarHeight = CollapsedToolbarHeight + toolbarOffset

    // Supplies maxHeight, which the inner Box reads through the labelled receiver.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Children draw in declaration order, so the toolbar, bottom content and snackbar host sit
        // above the list; pullRefresh makes the whole area react to pull gestures.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .background(color = ChatColors.backgroundGlobalPrimary)
                .pullRefresh(pullRefreshState)
        ) {

            // Space left below the collapsed toolbar and the system bars
            val heightByMetrics = this@BoxWithConstraints.maxHeight - CollapsedToolbarHeight - navigationBarBottomHeight - statusBarTopHeight
            // Example: maxHeight 800.dp, status bar 24.dp, navigation bar 48.dp and offset 16.dp
            // give 800 − 48 − 48 − 24 − 16 = 664.dp.
            val listHeight = heightByMetrics - toolbarOffset

            if (isLoading) {
                // Places the spinner 60.dp below the status bar height plus the expanded toolbar
                // height.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = statusBarTopHeight + expandedToolbarHeight + 60.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    DefaultProgressIndicator()
                }
            } else {
                // The caller's modifier applies here, not to the outer boxes, and the top padding
                // makes the first item start beneath the expanded toolbar.
                LazyColumn(
                    modifier = modifier.heightIn(min = listHeight),
                    state = lazyListState,
                    contentPadding = PaddingValues(top = expandedToolbarHeight),
                ) {
                    // content receives listHeight so its items can size themselves to the space
                    // under the collapsed toolbar.
                    content(listHeight)
                }
            }

            PullRefreshIndicator(
                refreshing = false,
                state = pullRefreshState,
                modifier = Modifier
                    .padding(top = expandedToolbarHeight)
                    .align(Alignment.TopCenter)
            )

            // maxOffset is the first item's scroll offset only while item 0 is first visible; once
            // it scrolls away, null is passed instead.
            CollapsingToolbar(
                modifier = Modifier.align(Alignment.TopCenter),
                titleText = titleText,
                titleOffset = titleOffset,
                maxOffset = if (lazyListState.firstVisibleItemIndex == 0) lazyListState.firstVisibleItemScrollOffset else null,
                expandedHeight = expandedToolbarHeight,
                collapsedHeight = collapsedToolbarHeight,
                showNavigationIcon = showBackButton,
                toolbarContent = toolbarContent
            )

            bottomContent()
            SnackbarHostContent(
                snackbarHostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}
