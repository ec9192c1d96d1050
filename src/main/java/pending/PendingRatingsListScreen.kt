/*
 * Renders a paged list of pending seller ratings inside a scaffold with a collapsing top bar and
 * pull-to-refresh. PendingRatingsListScreen collects the view model's paging data, and one ordered
 * when over the paging states picks what the LazyColumn shows: the rating list, a loading row, an
 * empty row or an error. addPendingRatingsContent builds the header, rows, dividers and trailing
 * loading or error items for the list case. trackPageViewEffect reads the same states and hands a
 * page-view or error tracking call to OnLifecycleResume. Tapping a row tracks the click and
 * launches the rate-seller flow, and a submitted rating refreshes the paging data.
 */
package pending

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import app.ui.OlxError
import app.ui.OlxPagingErrorItem
import com.norravia.design.core.compose.getTokens
import com.norravia.design.utils.OnLifecycleResume
import com.norravia.design.utils.isExpanded
import com.norravia.velrafen.data.model.PendingRatingModel
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.ui.OlxTopAppBar
import com.norravia.velrafen.ui.RatingItem
import com.norravia.velrafen.ui.ListRatingDivider
import com.norravia.velrafen.ui.RatingListHeader
import com.norravia.velrafen.ui.rate.RateSellerContract
import paging2.appendError
import paging2.isAppendEnd
import paging2.isAppendEndEmpty
import paging2.isAppendEndWithItems
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isAppendingWithItems
import paging2.isRefreshError
import paging2.isRefreshingWithItems
import paging2.refreshError
import resources.R
import ui.error.toOlxError

/**
 * The same value goes to the click tracker and to the rate-seller launch params, so both record
 * one entry point.
 */
private const val PENDING_RATINGS_LIST_ENTRY_POINT = "ratings_sellers_to_rate_list"

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun PendingRatingsListScreen(
    viewModel: PendingRatingsViewModel = viewModel()
) {
    val scaffoldState = rememberScaffoldState()
    val pagingItems = viewModel.pagingData.collectAsLazyPagingItems()
    // Both monitor calls run on every recomposition of this function, the first with the current
    // pagingItems.
    viewModel.pagingMonitoring.monitor(pagingItems, false)
    viewModel.monitoring.monitor()

    // The list is refreshed only when the contract result is true; a rating that was not submitted
    // leaves the loaded pages as they are.
    val rateSellerLauncher = rememberLauncherForActivityResult(RateSellerContract) { rateSellerSubmitted ->
        if (rateSellerSubmitted) {
            pagingItems.refresh()
        }
    }
    // Read on each recomposition and passed to the pull state, so the indicator also follows
    // refreshes not started by a pull, such as the one after a rating.
    val isRefreshing = pagingItems.isRefreshingWithItems
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { pagingItems.refresh() }
    )

    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        modifier = Modifier
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            OlxTopAppBar(
                text = stringResource(R.string.rm_pending_ratings_list_title),
                scrollBehavior = topAppBarScrollBehavior
            )
        },
        content = { scaffoldPadding ->
            val pullToRefreshEnabled by remember {
                // derivedStateOf recomputes only when the top bar state or the paging state
                // changes. Pulling is allowed only while the bar is fully expanded and isAppendEnd
                // holds, so a pull during a scroll or an unfinished load starts no refresh.
                derivedStateOf { topAppBarScrollBehavior.state.isExpanded && pagingItems.isAppendEnd }
            }
            Box(
                Modifier
                    .padding(scaffoldPadding)
                    .pullRefresh(pullRefreshState, enabled = pullToRefreshEnabled)
            ) {
                // The header count comes from this separate flow, not from itemCount, so it can
                // differ from the number of rows on screen.
                val pendingRatingCount by viewModel.pendingRatingsFlow().collectAsStateWithLifecycle()

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(getTokens().colors.background)
                ) {
                    // Branches are tried in order, so the list branch wins whenever it matches,
                    // even while a refresh error is present; that case is then shown as an item
                    // inside addPendingRatingsContent. If no branch matches, the column is left
                    // empty.
                    when {
                        // The list is shown once loaded or while refreshing over existing items
                        pagingItems.isAppendEndWithItems || pagingItems.isRefreshingWithItems -> addPendingRatingsContent(
                            onRatingClick = {
                                viewModel.ratingsTracker.trackPendingRatingClick(
                                    it,
                                    PENDING_RATINGS_LIST_ENTRY_POINT
                                )
                                rateSellerLauncher.launch(
                                    RateSellerContract.Params(
                                        ratingUUID = it,
                                        entryPoint = PENDING_RATINGS_LIST_ENTRY_POINT,
                                    )
                                )
                            },
                            pendingRatingsCount = pendingRatingCount,
                            lazyPagingItems = pagingItems,
                        )

                        pagingItems.isAppendLoading -> item {
                            LoadingListItem()
                        }

                        pagingItems.isAppendEndEmpty -> item {
                            EmptyListItem()
                        }

                        pagingItems.isAppendError -> item {
                            OlxError(
                                modifier = Modifier.fillMaxWidth(),
                                error = pagingItems.appendError.toOlxError {
                                    pagingItems.refresh()
                                }
                            )
                        }
                    }
                }

                PullRefreshIndicator(
                    refreshing = pagingItems.isRefreshingWithItems,
                    pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                )

                // Placed inside the Box content, so the tracking branch is chosen again on each
                // recomposition as the paging state changes.
                trackPageViewEffect(pagingItems, viewModel.ratingsTracker)
            }
        }
    )
}

@Composable
private fun trackPageViewEffect(
    pagingItems: LazyPagingItems<PendingRatingModel>,
    ratingsTracker: RatingsTracker
) {
    // An append error is checked first; any other state, such as loading, hands nothing to
    // OnLifecycleResume.
    return when {
        pagingItems.isAppendError -> OnLifecycleResume {
            ratingsTracker.trackSellersToRateError()
        }

        pagingItems.isAppendEndWithItems || pagingItems.isAppendEndEmpty -> OnLifecycleResume {
            ratingsTracker.trackSellersToRateList()
        }

        else -> {
            // Do not track anything
        }
    }
}

/**
 * Appends the items of the populated list to the LazyColumn; it is called only from the first when
 * branch of the screen.
 */
private fun LazyListScope.addPendingRatingsContent(
    onRatingClick: (String) -> Unit,
    pendingRatingsCount: Int,
    lazyPagingItems: LazyPagingItems<PendingRatingModel>,
) {
    item {
        RatingListHeader(
            text = stringResource(
                R.string.rm_pending_ratings_list_subtitle,
                pendingRatingsCount
            )
        )
    }

    // Rows are read by index through lazyPagingItems[index]; an entry that is null throws
    // IllegalArgumentException instead of showing a placeholder row.
    items(
        count = lazyPagingItems.itemCount
    ) { index ->
        val pendingRating = lazyPagingItems[index]
            ?: throw IllegalArgumentException("Required value was null.")

        RatingItem(
            Modifier.testTag(PendingRatingsTestTags.ratingItem(index)),
            pendingRating.adDetails.sellerName,
            pendingRating.adDetails.title,
            pendingRating.adDetails.imageUrl,
            pluralStringResource(
                R.plurals.rm_pending_ratings_list_remaining_days,
                pendingRating.timeLeftInDays,
                pendingRating.timeLeftInDays
            ),
            stringResource(R.string.rm_pending_ratings_rate),
        ) {
            // Only the rating id is passed up; the screen uses it both for tracking and as
            // ratingUUID in the launch params.
            onRatingClick(pendingRating.id)
        }
        // Every row but the last gets a divider: with itemCount 3, indexes 0 and 1 get one and
        // index 2 does not.
        if (index < lazyPagingItems.itemCount - 1) {
            ListRatingDivider()
        }
    }

    // A footer loading row is added while another page is being appended to items already shown.
    if (lazyPagingItems.isAppendingWithItems)
        item {
            LoadingListItem()
        }

    // A refresh error over existing rows is shown below them, and its button calls retry, unlike
    // the append-error branch in the screen, which calls refresh.
    if (lazyPagingItems.isRefreshError)
        item {
            OlxPagingErrorItem(
                error = lazyPagingItems.refreshError.toOlxError(
                    onButtonClick = lazyPagingItems::retry
                )
            )
        }
}
