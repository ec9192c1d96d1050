/*
 * Renders a paged list of notifications and chooses which overlay to show from the Paging refresh
 * and append load states. NotificationsList builds one LazyColumn whose rows come from the items
 * extension, followed by an optional spinner or error row for append. Full-size overlays are
 * stacked on top of it for the first load, a refresh error and the empty list. All of these read
 * the same LazyPagingItems, so retry and refresh calls go back to that single pager. The shared
 * LazyListState lets ScrollToTop return the list to the first row after a refresh.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.syletia.comms.notificationhub.ui.common.LocalComponents
import localization.LocalizedResources
import model.HubNotification
import model.NotificationsEmptyState

/**
 * Row callbacks receive the NotificationItemState wrapper rather than the raw HubNotification.
 * onCloseApp is only passed on as the secondary action of the error screens.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("LongMethod")
@Composable
public fun NotificationsList(
    notificationItems: LazyPagingItems<HubNotification>,
    emptyState: NotificationsEmptyState,
    onNotificationClick: (NotificationItemState) -> Unit,
    onNotificationLongClick: (NotificationItemState) -> Unit,
    onShowNotificationDetails: (NotificationItemState) -> Unit,
    onMarkNotificationAsRead: (NotificationItemState) -> Unit,
    onDismissNotificationMenu: (NotificationItemState) -> Unit,
    onCloseApp: () -> Unit,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier,
) {
    // This state is created here rather than inside LazyColumn because ScrollToTop also needs it
    // to reset the scroll position.
    val listState = rememberLazyListState()

    // The pull indicator spins only when there is already content. With 0 items, InitialLoading's
    // full-screen spinner shows instead. With 20 items and refresh Loading, this flag is true.
    val isRefreshing = notificationItems.loadState.refresh is LoadState.Loading &&
            notificationItems.itemCount != 0
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = notificationItems::refresh
    )

    // Box children are drawn in order, so the overlays cover the list and PullRefreshIndicator is
    // drawn on top of everything.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState)
            .clipToBounds()
            .testTag("NotificationsList")
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            items(
                notificationItems = notificationItems,
                onNotificationClick = onNotificationClick,
                onNotificationLongClick = onNotificationLongClick,
                onShowNotificationDetails = onShowNotificationDetails,
                onMarkNotificationAsRead = onMarkNotificationAsRead,
                onDismissNotificationMenu = onDismissNotificationMenu,
                localizedResources = localizedResources
            )
            // This receives the append state, so the footer spinner appears only while the next
            // page is loading.
            loadingAppendItem(notificationItems.loadState.append)
            errorAppendItem(
                loadState = notificationItems.loadState.append,
                onRetry = notificationItems::retry,
                onCloseApp = onCloseApp
            )
        }

        // The overlays below are independent. Each one decides its own visibility from the load
        // states.
        InitialLoading(notificationItems.loadState.refresh, notificationItems.itemCount)
        InitialError(
            refreshLoadState = notificationItems.loadState.refresh,
            onRetry = notificationItems::retry,
            onCloseApp = onCloseApp
        )
        EmptyState(
            refreshLoadState = notificationItems.loadState.refresh,
            appendLoadState = notificationItems.loadState.append,
            itemCount = notificationItems.itemCount,
            emptyState = emptyState,
            localizedResources = localizedResources
        )

        // Keyed on the refresh state, this runs again each time the refresh state changes.
        ScrollToTop(notificationItems.loadState.refresh, listState)

        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Each row is keyed by notification id, so rows keep their identity and remembered state when
 * pages shift. animateItemPlacement relies on these stable keys.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.items(
    notificationItems: LazyPagingItems<HubNotification>,
    onNotificationClick: (NotificationItemState) -> Unit,
    onNotificationLongClick: (NotificationItemState) -> Unit,
    onShowNotificationDetails: (NotificationItemState) -> Unit,
    onMarkNotificationAsRead: (NotificationItemState) -> Unit,
    onDismissNotificationMenu: (NotificationItemState) -> Unit,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier,
) {
    items(
        count = notificationItems.itemCount,
        key = notificationItems.itemKey { it.id },
        contentType = notificationItems.itemContentType()
    ) { index ->
        notificationItems[index]?.let { notificationItem ->

            // wrap the notification item to the NotificationItemState
            // to add additional custom properties
            val notificationState by remember {
                // remember has no key, so the wrapper is built once when the row enters
                // composition. It is reused while that keyed row stays composed.
                mutableStateOf(NotificationItemState(notificationItem))
            }

            // modifier is shared by every row and receives the placement animation for reordering.
            NotificationItem(
                state = notificationState,
                onClick = onNotificationClick,
                onLongClick = onNotificationLongClick,
                onShowDetailsClick = onShowNotificationDetails,
                onMarkAsReadClick = onMarkNotificationAsRead,
                onDismissDropdownMenu = onDismissNotificationMenu,
                localizedResources = localizedResources,
                modifier = modifier.animateItemPlacement()
            )
        }
    }
}

/**
 * Wraps AnimatedVisibility with fade-in and fade-out, so every overlay and footer appears and
 * disappears the same way.
 */
@Composable
private fun AnimatedFading(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content
    )
}

@Composable
private fun ScrollToTop(
    refreshLoadState: LoadState,
    listState: LazyListState,
) {
    LaunchedEffect(refreshLoadState) {
        // Only a finished refresh with the list scrolled past the first row, for example
        // firstVisibleItemIndex 5, causes a jump to row 0. Loading and Error states leave the
        // scroll position alone.
        if (refreshLoadState is LoadState.NotLoading && listState.firstVisibleItemIndex > 0) {
            listState.scrollToItem(0)
        }
    }
}

private fun LazyListScope.loadingAppendItem(
    refreshLoadState: LoadState,
    modifier: Modifier = Modifier,
) {
    // The footer item exists only while the state is Loading. Once loading ends, the item is
    // removed from the list entirely.
    if (refreshLoadState is LoadState.Loading) {
        item {
            AnimatedFading(visible = true) {
                Surface(
                    modifier = modifier
                        .fillParentMaxWidth()
                        .height(72.dp)
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * A row is added only when the append state is Error. Calling onRetry re-runs the failed page load
 * on the pager.
 */
private fun LazyListScope.errorAppendItem(
    loadState: LoadState,
    onRetry: () -> Unit,
    onCloseApp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    (loadState as? LoadState.Error)?.error?.let { olxError ->
        item {
            AnimatedFading(visible = true) {
                LocalComponents.current.ErrorScreen(
                    error = olxError,
                    onRetry = onRetry,
                    onAction = onCloseApp,
                    modifier = modifier
                )
            }
        }
    }
}

@Composable
private fun InitialLoading(
    refreshLoadState: LoadState,
    itemCount: Int,
    modifier: Modifier = Modifier,
) {
    // This is shown only for the very first load, when refresh is Loading and nothing is cached
    // yet.
    AnimatedFading(
        visible = refreshLoadState is LoadState.Loading && itemCount == 0
    ) {
        Surface(modifier = modifier.fillMaxSize()) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun InitialError(
    refreshLoadState: LoadState,
    onRetry: () -> Unit,
    onCloseApp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The value is null for every refresh state except Error, which hides the overlay.
    val olxError = (refreshLoadState as? LoadState.Error)?.error

    AnimatedFading(
        visible = olxError != null
    ) {
        olxError?.let {
            Surface(modifier = modifier.fillMaxSize()) {
                LocalComponents.current.ErrorMessage(
                    error = it,
                    onRetry = onRetry,
                    onAction = onCloseApp,
                    modifier = Modifier
                )
            }
        }
    }
}

@Composable
private fun EmptyState(
    refreshLoadState: LoadState,
    appendLoadState: LoadState,
    itemCount: Int,
    emptyState: NotificationsEmptyState,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier,
) {
    // The overlay needs all three conditions: refresh has finished, append reports no more pages,
    // and the count is 0. This keeps it from flashing while pages are still arriving.
    val isVisible = refreshLoadState is LoadState.NotLoading &&
            appendLoadState.endOfPaginationReached &&
            itemCount == 0

    AnimatedFading(
        visible = isVisible
    ) {
        // verticalScroll makes the empty content scrollable, so drags produce nested-scroll
        // events. The parent Box's pullRefresh can then use those events to refresh the empty
        // list.
        NotificationsListEmptyState(
            emptyState = emptyState,
            localizedResources = localizedResources,
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())
        )
    }
}
