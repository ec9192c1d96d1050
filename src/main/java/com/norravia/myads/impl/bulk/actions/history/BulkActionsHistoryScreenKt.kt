/*
 * Shows a paged history of bulk actions in Jetpack Compose, from the incoming paging flow down to
 * each row. BulkActionsHistoryScreen collects the flow and picks one of four states: the list, a
 * centred spinner, an empty state or an error state. The list sits in a pull-to-refresh box.
 * buildHistoryList walks the loaded entries twice, once for in-progress and once for completed, so
 * each status forms its own section. Footer items at the end of the list show append progress or
 * an append error with retry.
 */
package com.norravia.myads.impl.bulk.actions.history

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.myads.paging.ListAppendError
import bulkactions.BulkActionsHistoryEntry
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.myads.impl.bulk.actions.data.model.Status
import localization.LocaleSettings
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import paging2.isAppendEndEmpty
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isAppendingWithItems
import paging2.isRefreshError
import paging2.isRefreshingWithItems
import paging2.refreshError
import app.drawable.DrawableIds
import res.StringResources
import utils.isNetworkError

/**
 * Heading row above the list: a 16dp info icon tinted with the primary icon token, then caption
 * text in the secondary text colour, 8dp to the right of the icon.
 */
@Composable
fun HistoryHeader() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_bratevo_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(getTokens().icon().primary())
        )
        Text(
            text = stringResource(id = StringResources.bulk_actions_history_description),
            modifier = Modifier
                .padding(start = 8.dp),
            style = OlxTypography.caption().copy(color = getTokens().text().secondary())
        )
    }
}

/**
 * The caller's modifier is applied only to the outer column. The image and both texts keep their
 * own fixed sizes and top padding.
 */
@Composable
fun EmptyHistory(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_no_ads_1),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(id = StringResources.bulk_delivery_history_empty_title),
            textAlign = TextAlign.Center,
            style = TypographyStyles.toTextStyle(HeadingStyles.getHeading4()).copy(
                color = getTokens().text().primary()
            )
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = StringResources.bulk_actions_history_empty_description),
            textAlign = TextAlign.Center,
            style = OlxTypography.body().copy(
                color = getTokens().text().primary()
            )
        )
    }
}

/**
 * Shared layout for both error variants: the icon, title and description are passed in as resource
 * ids, and the big retry button calls onRetry directly.
 */
@Composable
fun ErrorHistoryContent(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    onRetry: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(id = titleRes),
            textAlign = TextAlign.Center,
            style = TypographyStyles.toTextStyle(HeadingStyles.getHeading4()).copy(
                color = getTokens().text().primary()
            )
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = descriptionRes),
            textAlign = TextAlign.Center,
            style = OlxTypography.body().copy(
                color = getTokens().text().primary()
            )
        )
        primaryIconButton(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(id = StringResources.bulk_actions_history_error_cta),
            variant = ButtonVariant.BIG,
            onClick = onRetry
        )
    }
}


/**
 * A throwable that isNetworkError accepts gets the no-internet icon and texts; anything else gets
 * the generic warning icon with the history-specific error texts. The retry callback is passed
 * through unchanged in both cases.
 */
@Composable
fun ErrorHistory(modifier: Modifier = Modifier, throwable: Throwable?, onRetry: () -> Unit) {
    if (isNetworkError(throwable)) {
        ErrorHistoryContent(
            modifier,
            DrawableIds.olx_ic_no_internet,
            StringResources.error_title_no_internet,
            StringResources.error_message_no_internet,
            onRetry
        )
    } else {
        ErrorHistoryContent(
            modifier,
            DrawableIds.olx_ic_warning,
            StringResources.bulk_actions_history_error_title,
            StringResources.bulk_actions_history_error_description,
            onRetry
        )
    }
}

/**
 * Draws one row of a section. The title resource is the heading of the section this entry belongs
 * to. onClick receives the entry itself, wrapped so that the list item's details callback needs no
 * argument.
 */
@Composable
private fun HistoryEntry(
    entry: BulkActionsHistoryEntry,
    isFirst: Boolean,
    @StringRes title: Int,
    onClick: (BulkActionsHistoryEntry) -> Unit,
    formatter: DateTimeFormatter
) {
    // The heading adds 16dp above and 8dp below itself. Together with the spacer, a
    // section-starting row has 16dp above the heading and 16dp between the heading and the item.
    if (isFirst.not())
        Text(
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            text = stringResource(id = title),
            style = OlxTypography.body().copy(
                color = getTokens().text().secondary()
            )
        )
    // The 8dp spacer comes before every entry, headed or not, so consecutive rows are always 8dp
    // apart.
    Spacer(modifier = Modifier.height(8.dp))
    BulkActionsHistoryListItem(
        modifier = Modifier.fillMaxWidth(),
        item = entry,
        dateFormatter = formatter,
        onDetails = { onClick(entry) }
    )
}

/**
 * Both sections declare itemCount slots, so each position appears twice. Each slot draws only when
 * the entry has that section's status. Reading bulkActionsPagingItems[position] in both passes
 * also drives paging loads. Null placeholders and entries with any other status draw nothing in
 * either section.
 */
private fun LazyListScope.buildHistoryList(
    bulkActionsPagingItems: LazyPagingItems<BulkActionsHistoryEntry>,
    onClick: (BulkActionsHistoryEntry) -> Unit,
    formatter: DateTimeFormatter
) {
    item { HistoryHeader() }
    // The section title is shown only above the first entry of each status.
    val inProgressTitlePosition = bulkActionsPagingItems.itemSnapshotList
        .indexOfFirst { it?.status == Status.InProgress }
    items(
        count = bulkActionsPagingItems.itemCount,
    ) { position ->
        val entry = bulkActionsPagingItems[position]
        if (entry?.status == Status.InProgress) {
            // HistoryEntry shows the title when isFirst is false, so only the first loaded
            // in-progress position gets the section title.
            HistoryEntry(
                entry,
                position != inProgressTitlePosition,
                StringResources.bulk_delivery_history_progress,
                onClick,
                formatter
            )
        }
    }
    // Same scan for completed entries: in the example above this gives 0. If none are loaded, the
    // -1 matches no position, so no completed heading is drawn.
    val doneTitlePosition = bulkActionsPagingItems.itemSnapshotList
        .indexOfFirst { it?.status == Status.Completed }
    items(
        count = bulkActionsPagingItems.itemCount,
    ) { position ->
        val entry = bulkActionsPagingItems[position]
        if (entry?.status == Status.Completed) {
            // This works like the in-progress section: only the first loaded completed entry
            // gets the completed section title.
            HistoryEntry(
                entry,
                position != doneTitlePosition,
                StringResources.bulk_delivery_history_completed,
                onClick,
                formatter
            )
        }
    }
    // Shown only while a further page loads and items already exist; the first load with an empty
    // list is handled by BulkActionsHistoryScreen instead.
    if (bulkActionsPagingItems.isAppendingWithItems) {
        item { ProgressIndicator() }
    }

    // A failed page load adds a full-width footer whose retry asks paging to repeat the failed
    // load, keeping the items already loaded.
    if (bulkActionsPagingItems.isAppendError) {
        item {
            ListAppendError(
                onRetry = { bulkActionsPagingItems.retry() },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}


/**
 * Wraps the list in a pull-to-refresh container. Pulling calls refresh on the paging items, and
 * the indicator spins only while a refresh runs with items already present.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BulkActionsHistory(
    bulkActionsPagingItems: LazyPagingItems<BulkActionsHistoryEntry>,
    onClick: (BulkActionsHistoryEntry) -> Unit,
    modifier: Modifier = Modifier
) {
    val pullDownState = rememberPullRefreshState(
        refreshing = bulkActionsPagingItems.isRefreshingWithItems,
        onRefresh = bulkActionsPagingItems::refresh
    )
    // The formatter comes from the locale settings of the current context and is passed down to
    // every row.
    val formatter = LocaleSettings.of(LocalContext.current).dateTimeFormatter()
    Box(modifier = modifier.pullRefresh(state = pullDownState)) {
        LazyColumn(
            modifier = Modifier
                .background(getTokens().background().primary())
                .padding(16.dp)
        ) {
            buildHistoryList(
                bulkActionsPagingItems, onClick, formatter
            )
        }
        // The indicator background has alpha 0 while pull progress is exactly 0, so nothing is
        // visible at rest. Any pull makes it fully opaque.
        PullRefreshIndicator(
            refreshing = bulkActionsPagingItems.isRefreshingWithItems,
            state = pullDownState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = getTokens().background().secondary()
                .copy(alpha = if (pullDownState.progress != 0f) 1f else 0f)
        )
    }
}

/**
 * The branch order decides what is shown. Any loaded item wins, so refresh or append problems with
 * items present stay in the list. With no items, an append load shows a centred spinner, then an
 * empty end of pagination shows the empty state, then a refresh error shows the error screen. If
 * no branch matches, nothing is composed.
 */
@Composable
fun BulkActionsHistoryScreen(
    historyFlow: Flow<PagingData<BulkActionsHistoryEntry>>,
    onClick: (BulkActionsHistoryEntry) -> Unit,
    modifier: Modifier = Modifier
) {
    // The LazyPagingItems collected here are shared by every branch below, so item count and load
    // states come from the same snapshot.
    val items = historyFlow.collectAsLazyPagingItems()
    when {
        items.itemCount > 0 ->
            BulkActionsHistory(
                items,
                onClick,
                modifier
            )

        items.isAppendLoading ->
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                ProgressIndicator()
            }

        // The 16dp padding is added to the caller's modifier for the empty and error states only;
        // the list applies its own padding inside BulkActionsHistory.
        items.isAppendEndEmpty -> EmptyHistory(modifier.padding(16.dp))

        // Retry here calls refresh rather than retry, so paging restarts the load from the start
        // instead of repeating only the failed request.
        items.isRefreshError -> ErrorHistory(
            modifier.padding(16.dp),
            items.refreshError
        ) { items.refresh() }
    }
}
