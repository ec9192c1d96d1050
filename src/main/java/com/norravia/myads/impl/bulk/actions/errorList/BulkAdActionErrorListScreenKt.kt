/*
 * Renders a paged list of bulk ad action error entries in Compose, switching between the list, a
 * centred spinner, an empty state and an error state according to the paging flags.
 * BulkAdActionErrorListScreen collects the PagingData flow into LazyPagingItems, and that single
 * object drives every view below. The list view wraps a LazyColumn in pull-to-refresh and fills it
 * through populateErrorList. Error visuals depend on whether isNetworkError matches the append
 * error. Recovery goes back through the same LazyPagingItems: the full-screen error calls refresh,
 * while the in-list error row calls retry.
 */
package com.norravia.myads.impl.bulk.actions.errorList

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.drawable.DrawableIds
import res.StringResources
import app.myads.paging.ListAppendError
import bulkactions.BulkAdActionErrorListEntry
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import kotlinx.coroutines.flow.Flow
import paging2.appendError
import paging2.isAppendEndEmpty
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isRefreshError
import paging2.isRefreshingWithItems
import utils.isNetworkError

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BulkActionsErrorList(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<BulkAdActionErrorListEntry>
) {
    // The refresh indicator is tied to isRefreshingWithItems, so pulling shows progress while the
    // list reloads over existing items, and onRefresh reloads the whole list from the start.
    val state = rememberPullRefreshState(
        refreshing = items.isRefreshingWithItems,
        onRefresh = { items.refresh() })
    // The pullRefresh modifier sits on the Box so the gesture reaches the scrolling LazyColumn
    // inside it. The indicator is declared after the list, so it draws on top of it at the top
    // centre.
    Box(
        modifier = modifier.pullRefresh(state)
    ) {
        LazyColumn(
            modifier = Modifier
                .background(color = getTokens().backgroundColors.listBackground)
                .padding(all = 16.dp)
        ) {
            // LazyListScope is passed explicitly because populateErrorList is a plain function
            // rather than an extension on the scope.
            populateErrorList(items, this)
        }
        PullRefreshIndicator(
            refreshing = items.isRefreshingWithItems,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            // The indicator background stays transparent until the user starts pulling
            backgroundColor = getTokens().backgroundColors.indicatorBackground.copy(alpha = if (state.progress != 0f) 1f else 0f)
        )
    }
}

private fun populateErrorList(
    items: LazyPagingItems<BulkAdActionErrorListEntry>,
    lazyColumn: LazyListScope
) {
    // Reading items[index] lets Paging load further pages as the user scrolls near the end. A null
    // placeholder renders nothing for that slot.
    lazyColumn.items(count = items.itemCount) { index ->
        items[index]?.let { ErrorListEntry(it) }
    }
    // While isRefreshingWithItems holds, a spinner row is appended after the current entries,
    // alongside the pull indicator at the top.
    if (items.isRefreshingWithItems) {
        lazyColumn.item {
            ProgressIndicator()
        }
    }

    // The error row calls retry, which reattempts only the failed load and keeps the loaded
    // entries. The full-screen error instead calls refresh, which reloads from the start.
    if (items.isRefreshError) {
        lazyColumn.item {
            ListAppendError(
                onRetry = { items.retry() },
                modifier = Modifier.fillMaxWidth()
            )
        }

    }
}


@Composable
internal fun BulkAdActionErrorListScreen(
    modifier: Modifier = Modifier,
    errorListFlow: Flow<PagingData<BulkAdActionErrorListEntry>>
) {
    // Collecting here means any change in the paging load states recomposes this screen and
    // re-evaluates the branch below.
    val items = errorListFlow.collectAsLazyPagingItems()

    // Branch order matters: as soon as at least one entry is loaded, the list wins over every
    // loading, empty or error flag. With zero entries and none of the three flags set, no branch
    // matches and the screen emits nothing.
    when {
        items.itemCount > 0 -> BulkActionsErrorList(
            modifier = modifier,
            items = items
        )

        items.isAppendLoading -> Box(modifier = modifier, contentAlignment = Alignment.Center) {
            ProgressIndicator()
        }

        // Example: a finished load with zero entries gives itemCount 0 and isAppendLoading false.
        // It then reaches this branch only if isAppendEndEmpty is set.
        items.isAppendEndEmpty -> ErrorListEmpty(
            modifier = modifier.padding(all = 16.dp)
        )

        items.isAppendError -> ErrorListError(
            modifier = modifier.padding(all = 16.dp),
            e = items.appendError,
            onRetry = { refreshItems(items) }
        )
    }
}


/**
 * Reloads the whole list from its first page; this is the retry action for the full-screen error
 * state.
 */
private fun refreshItems(items: LazyPagingItems<BulkAdActionErrorListEntry>) {
    items.refresh()
}

/**
 * Same layout and spacing as ErrorListErrorContent, but with fixed resources and no button.
 */
@Composable
private fun ErrorListEmpty(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableIds.olx_ic_no_ads_1),
            modifier = Modifier.size(120.dp),
            contentDescription = null
        )
        Text(
            text = stringResource(StringResources.bulk_delivery_history_empty_title),
            style = TypographyStyles.toTextStyle(HeadingStyles.heading4)
                .copy(color = getTokens().textColors.defaultText),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 24.dp)
        )
        Text(
            text = stringResource(StringResources.bulk_actions_history_empty_description),
            style = OlxTypography.body.copy(color = getTokens().textColors.defaultText),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}



/**
 * The 8 dp spacer comes before each entry, so the first entry also sits 8 dp below the list's 16
 * dp padding.
 */
@Composable
private fun ErrorListEntry(entry: BulkAdActionErrorListEntry) {
    Spacer(modifier = Modifier.height(8.dp))
    BulkAdActionErrorListItem(modifier = Modifier.fillMaxWidth(), entry)
}


/**
 * A network failure gets the no-internet image and text; any other Throwable gets the generic bulk
 * actions history error. Both variants share the same retry callback and button label.
 */
@Composable
private fun ErrorListError(modifier: Modifier = Modifier, e: Throwable, onRetry: () -> Unit) {
    when {
        isNetworkError(e) -> ErrorListErrorContent(
            modifier = modifier,
            imageRes = DrawableIds.olx_ic_no_internet,
            titleRes = StringResources.error_title_no_internet,
            messageRes = StringResources.error_message_no_internet,
            onRetry = onRetry,
        )

        else -> ErrorListErrorContent(
            modifier = modifier,
            imageRes = DrawableIds.olx_ic_warning,
            titleRes = StringResources.bulk_actions_history_error_title,
            messageRes = StringResources.bulk_actions_history_error_description,
            onRetry = onRetry,
        )
    }
}


/**
 * The three resource ids are passed as Int and resolved here with painterResource and
 * stringResource. They must therefore point to a drawable and two strings.
 */
@Composable
private fun ErrorListErrorContent(
    modifier: Modifier = Modifier,
    imageRes: Int,
    titleRes: Int,
    messageRes: Int,
    onRetry: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(imageRes),
            modifier = Modifier.size(120.dp),
            contentDescription = null
        )

        Text(
            text = stringResource(titleRes),
            style = TypographyStyles.toTextStyle(HeadingStyles.heading4)
                .copy(color = getTokens().textColors.defaultText),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 24.dp)
        )

        Text(
            text = stringResource(messageRes),
            style = OlxTypography.body.copy(color = getTokens().textColors.defaultText),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )


        // The button label is always the same retry string, whichever image and texts were chosen.
        OlxButtons.primaryIconButton(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(StringResources.bulk_actions_history_error_cta),
            variant = ButtonVariant.BIG,
            onClick = onRetry,
        )
    }
}
