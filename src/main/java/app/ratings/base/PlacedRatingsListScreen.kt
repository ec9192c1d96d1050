/*
 * Shows the user's placed ratings as a paged list with a collapsing top bar and pull-to-refresh.
 * The paging items from the view model decide which one body the list shows: the rated ads, a
 * loading row, an empty state or an error. The empty-state action and item taps start other
 * activities. Tracker calls fire when details are opened, when the empty-state action is used and
 * on resume once paging has reached its end. `addContent` builds the populated list, and the
 * screen calls it only when loaded items exist.
 */
package app.ratings.base

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.drawable.StringResources
import com.norravia.design.core.compose.tokens
import com.norravia.design.utils.OnLifecycleResume
import com.norravia.design.utils.isExpanded
import com.norravia.velrafen.data.model.PlacedRatingModel
import com.norravia.velrafen.ui.EmptyState
import com.norravia.velrafen.ui.ListRatingDivider
import com.norravia.velrafen.ui.OlxTopAppBar
import com.norravia.velrafen.ui.RatingItem
import com.norravia.velrafen.ui.RatingListHeader
import com.norravia.velrafen.ui.detail.RatingDetailsActivity
import com.norravia.velrafen.ui.detail.RatingDetailsShowMode
import com.norravia.velrafen.ui.pending.PendingRatingsListActivity
import ui.error.toOlxError
import app.ui.OlxError
import app.ui.OlxPagingErrorItem
import paging2.isAppendEnd
import paging2.isAppendEndEmpty
import paging2.isAppendEndWithItems
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isAppendingWithItems
import paging2.isRefreshError
import paging2.isRefreshingWithItems
import paging2.appendError
import paging2.refreshError

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun PlacedRatingsListScreen(
    onFinish: () -> Unit,
    viewModel: PlacedRatingsViewModel = hiltViewModel(),
) {
    val tracker = viewModel.tracker
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    // Collected paging items drive every branch below, and the same instance is handed to the load
    // monitor on each composition.
    val ratings: LazyPagingItems<PlacedRatingModel> = viewModel.pagingData.collectAsLazyPagingItems()
    viewModel.initialLoadMonitoring.monitor(ratings)
    viewModel.performanceMonitoring.monitor()
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)
    // The spinner state and the refresh callback share one source, so the indicator shows while
    // a list that already has items is being refreshed.
    val refreshing = ratings.isRefreshingWithItems
    // Pulling calls `refresh` on the paging items, which reloads from the start rather than
    // retrying only the failed page.
    val pullRefreshState = rememberPullRefreshState(refreshing, ratings::refresh)
    val modifier = Modifier
        .nestedScroll(scrollBehavior.nestedScrollConnection)
        .fillMaxSize()

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = { OlxTopAppBar(text = stringResource(id = StringResources.rm_placed_ratings_list_title), scrollBehavior = scrollBehavior) },
    ) { paddingValues ->
        // Pull-to-refresh only reacts while the app bar is expanded
        val scrollEnabled by remember {
            derivedStateOf {
                // Both conditions must hold, so pulling is also ignored until paging reports the
                // append end has been reached, even with the bar expanded.
                scrollBehavior.state.isExpanded && ratings.isAppendEnd
            }
        }
        Box(
            Modifier
                .padding(paddingValues)
                .pullRefresh(pullRefreshState, scrollEnabled),
            contentAlignment = Alignment.Center
        ) {
            // The total comes from the view model's `loadStates` flow, not from
            // `ratings.itemCount`, so the header can show a count different from the rows loaded
            // so far.
            val totalRatings by viewModel.loadStates.collectAsStateWithLifecycle()

            LazyColumn(
                modifier = Modifier
                    .testTag("PLACED_RATINGS_LIST_VIEW")
                    .fillMaxSize()
                    .background(tokens.colors.background),
            ) {
                // `when` takes only the first true branch. The two with-items checks come first,
                // so if the loading, empty or error state also holds, the already loaded content
                // still wins.
                when {
                    ratings.isAppendEndWithItems || ratings.isAppendingWithItems -> {
                        // The count is narrowed with `toInt()` before being used as the header's
                        // format argument.
                        addContent(ratings, totalRatings.toInt()) { uuid ->
                            context.startActivity(
                                RatingDetailsActivity.createIntent(
                                    context,
                                    uuid,
                                    RatingDetailsShowMode.GIVEN
                                )
                            )
                            // Tracking runs after `startActivity` returns, so it is recorded with
                            // the same uuid that was passed to the details intent.
                            tracker.trackOpenDetailsClick(uuid)
                        }
                    }

                    ratings.isAppendLoading -> {
                        // A shared lambda is used as the item content, so no new lambda is created
                        // on each recomposition.
                        item(content = PlacedRatingsComposables.loadingItemLambda)
                    }

                    // Reached only when paging has ended without items and neither earlier branch
                    // matched.
                    ratings.isAppendEndEmpty -> {
                        item {
                            EmptyState(
                                titleText = stringResource(StringResources.rm_placed_ratings_list_empty_title),
                                descriptionText = stringResource(StringResources.rm_placed_ratings_list_empty_description),
                                actionText = stringResource(StringResources.rm_placed_ratings_list_empty_cta),
                                onAction = {
                                    tracker.trackRequestsClick()
                                    onFinish()
                                    context.startActivity(
                                        Intent(context, PendingRatingsListActivity::class.java)
                                    )
                                },
                            )
                        }
                    }

                    ratings.isAppendError -> {
                        item {
                            // The append error is read inside the item and turned into an error
                            // view whose button refreshes the whole list.
                            val error = ratings.appendError
                            OlxError(
                                modifier = Modifier.fillParentMaxWidth(),
                                error = error.toOlxError(onButtonClick = ratings::refresh),
                            )
                        }
                    }
                }
            }
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
    // The resume tracker is registered only once paging has reached its end, whether or not items
    // came back, so resumes during loading or error are not tracked.
    if (ratings.isAppendEndWithItems || ratings.isAppendEndEmpty) {
        OnLifecycleResume {
            tracker.trackRatingsGivenList()
        }
    }
}

/**
 * Emits a header with the total count, then one row per loaded index, then optional refresh-status
 * rows at the bottom.
 */
private fun LazyListScope.addContent(
    ratings: LazyPagingItems<PlacedRatingModel>,
    totalRatings: Int,
    onClick: (String) -> Unit,
) {
    item {
        RatingListHeader(
            text = stringResource(StringResources.rm_placed_ratings_list_subtitle, totalRatings)
        )
    }
    // Rows are counted from `itemCount`, and each index is read through `ratings[index]`. A null
    // placeholder there would make `requireNotNull` throw instead of drawing an empty row.
    items(ratings.itemCount) { index ->
        val item = requireNotNull(ratings[index])
        RatingItem(
            modifier = Modifier.testTag(ItemKeys.INSTANCE.itemKey(index)),
            imageUrl = item.adDetails.imageUrl,
            adTitle = item.adDetails.title,
            sellerName = item.adDetails.sellerName,
            remainingDays = null,
            actionText = stringResource(StringResources.rm_placed_ratings_list_show),
            showDivider = item.deleted,
            onAction = {
                onClick(item.id)
            },
        )
        // A divider is placed between rows but not after the last one: with itemCount 3, indices 0
        // and 1 get a divider and index 2 does not.
        if (index < ratings.itemCount - 1) {
            ListRatingDivider()
        }
    }
    if (ratings.isRefreshingWithItems) {
        // While a refresh runs with items already shown, one extra row from the shared lambda is
        // added below them.
        item(content = PlacedRatingsComposables.ratingsItemLambda)
    }
    if (ratings.isRefreshError) {
        item {
            val e = ratings.refreshError
            // This error row's button calls `retry`, which re-runs the failed load, whereas the
            // append error above calls `refresh`.
            OlxPagingErrorItem(error = e.toOlxError(onButtonClick = ratings::retry))
        }
    }
}
