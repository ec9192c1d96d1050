/*
 * Renders the received-ratings screen as one lazy list driven by ReceivedRatingsViewModel's state
 * flow and a paging flow of ReceivedRatingModel. ReceivedRatingsContent picks list sections by
 * state: nothing for Init, a progress item for Loading, a full-screen error with retry for Error,
 * and for Content an optional old-score row followed by either the detailed score, filter chips
 * and paged ratings, or the caller's empty content when there is no new score. Filter taps, rating
 * clicks and refreshes go back to the view model. A ScrollToFiltersSection event scrolls the list
 * to the filters item, whose index filtersSectionIndex computes from the order the Content branch
 * emits items. Pull-to-refresh reloads both the score details and the paged list.
 */
package com.norravia.velrafen.ui.received

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import web.WebViewLauncher
import app.ui.chip.ChipComponent
import com.norravia.design.components.OlxExpandableText
import com.norravia.design.components.OlxRatingBar
import com.norravia.design.components.olxClickable
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.utils.LifecycleEvent
import com.norravia.velrafen.data.model.ReceivedRatingModel
import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.ratings.label
import com.norravia.velrafen.ui.DeletedLabel
import com.norravia.velrafen.ui.RatingDivider
import com.norravia.velrafen.ui.LimitedRowFlow
import com.norravia.velrafen.ui.ScoreOldRatingLevel
import com.norravia.velrafen.ui.detail.RatingDetailsActivity
import com.norravia.velrafen.ui.detail.RatingDetailsShowMode
import com.norravia.velrafen.ui.help.RatingsHelpActivity
import com.norravia.velrafen.ui.rate.form.DateFormatter2
import com.norravia.velrafen.ui.received.model.RatingFilterBy
import ui.error.toOlxError
import app.ratings.RatingItemIdFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.OlxError
import app.ui.OlxPagingErrorItem
import app.ui.OlxPagingProgressItem
import paging2.appendError
import pagingext.canShowItems
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isRefreshError
import pagingext.isRefreshLoading
import paging2.refreshError
import reputation.R
import java.util.Locale
import shared.R as SharedR

/**
 * Wraps caller-supplied composable content as a single list item; used for the empty state shown
 * when Content has no new score.
 */
private fun LazyListScope.empty(content: @Composable () -> Unit) {
    item {
        content()
    }
}

/**
 * Adds nothing for an empty filter list, so the filters index from filtersSectionIndex then lands
 * on whatever follows, the first rating or the status item. Otherwise it adds exactly one item
 * holding the header and every chip.
 */
@OptIn(ExperimentalLayoutApi::class)
fun LazyListScope.filtersContent(
    filters: List<RatingFilterBy>,
    selected: RatingFilterBy?,
    onClick: (RatingFilterBy) -> Unit
) {
    if (filters.isNotEmpty()) {
        item {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // Locale.ROOT keeps the uppercasing independent of the device locale, so letters
                // such as the Turkish dotted i are not changed by language rules.
                Text(
                    text = stringResource(R.string.rm_score_filter_by).uppercase(Locale.ROOT),
                    style = OlxTypography.overline().bold().copy(color = olxColors().text.primary)
                )
                Spacer(modifier = Modifier.height(16.dp))
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Selection uses equality with the selected filter, so a null selection leaves
                    // every chip unselected. A Rating filter passes its value as both the plural
                    // quantity and the format argument; for value 3, the plural form for 3 is
                    // chosen and 3 is printed in it.
                    for (filter in filters) {
                        ChipComponent(
                            when (filter) {
                                RatingFilterBy.Deleted -> stringResource(R.string.rm_score_filter_by_deleted)
                                is RatingFilterBy.Rating -> pluralStringResource(
                                    R.plurals.rm_score_filter_by_stars,
                                    filter.value,
                                    filter.value,
                                )
                            },
                            selected == filter,
                            { onClick(filter) }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * The error fills the list viewport because the list holds nothing else in the Error state; its
 * retry action calls onRetry.
 */
private fun LazyListScope.fullScreenError(throwable: Throwable, onRetry: () -> Unit) {
    item {
        OlxError(
            Modifier.fillParentMaxSize(),
            throwable.toOlxError { onRetry() }
        )
    }
}

private fun LazyListScope.addLoading() {
    item {
        // The spinner item spans 88% of the list width, the same sizing ratingsContent uses while
        // a refresh is loading.
        OlxPagingProgressItem(Modifier.fillParentMaxWidth(0.88f))
    }
}

// The filters item follows the new score item and, if present, the old score item.
private fun filtersSectionIndex(hasOldRating: Boolean): Int = (if (hasOldRating) 1 else 0) + 1

/**
 * Emits one item per loaded index plus one trailing status item, so a list with 5 ratings adds 6
 * items after the filters.
 */
private fun LazyListScope.ratingsContent(
    items: LazyPagingItems<ReceivedRatingModel>,
    showOld: Boolean,
    onUuidClick: (String) -> Unit,
    onHelp: () -> Unit
) {
    if (items.canShowItems()) {
        items(items.itemCount) { index ->
            val item = requireNotNull(items[index])
            ReceivedRatingItem(
                modifier = Modifier.testTag(ReceivedRatingsTags.INSTANCE.itemTag(index)),
                showOld = showOld,
                model = item,
                onUuidClick = onUuidClick,
                onHelp = onHelp
            )
            if (index < items.itemCount) {
                RatingDivider()
            }
        }
    }
    // The trailing item is always added but stays blank when no branch matches. The checks run in
    // order, so refresh loading takes precedence and draws the wide spinner, append loading draws
    // a plain spinner, and an append error is shown before a refresh error. Both error retries
    // call items.retry().
    item {
        when {
            items.isRefreshLoading() -> {
                OlxPagingProgressItem(Modifier.fillParentMaxWidth(0.88f))
            }
            items.isAppendLoading -> {
                OlxPagingProgressItem()
            }
            items.isAppendError -> {
                OlxPagingErrorItem(items.appendError.toOlxError { items.retry() })
            }
            items.isRefreshError -> {
                OlxPagingErrorItem(items.refreshError.toOlxError { items.retry() })
            }
        }
    }
}

/**
 * Shows the old score level label with a tappable info icon next to it.
 */
@Composable
private fun OldRatingItem(level: RatingLevel, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ScoreOldRatingLevel(R.string.rm_score_user_old_score_level, level.label)
        Spacer(Modifier.width(3.dp))
        // Padding comes after clickable, so the tap area includes it: 17dp icon plus 2dp on each
        // side gives a 21dp target.
        Icon(
            painter = painterResource(R.drawable.olx_ic_basic_more),
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(2.dp)
                .size(17.dp)
                .testTag("OLD_SCORE_INFO_ICON"),
            tint = olxColors().icon.primary
        )
    }
}

@Composable
private fun RatingUUID(
    uuid: String
) {
    // Two AnimatedVisibility blocks share showCopiedInfo, so exactly one is targeted as visible:
    // the formatted id, or a copied notice after a tap.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Plain remember, not rememberSaveable, so the copied notice is dropped when the composable
    // leaves composition or the activity is recreated.
    var showCopiedInfo by remember { mutableStateOf(false) }

    // Keyed on the flag, so the effect restarts each time it changes. When the flag becomes true
    // it waits 3000 ms and resets it, so the notice shows for about three seconds before the id
    // fades back in.
    LaunchedEffect(showCopiedInfo) {
        if (showCopiedInfo) {
            delay(3000)
            showCopiedInfo = false
        }
    }

    AnimatedVisibility(
        visible = showCopiedInfo,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Text(
            text = stringResource(SharedR.string.copied),
            color = olxColors().text.tertiary,
            style = OlxTypography.captionSmall()
        )
    }

    AnimatedVisibility(
        visible = !showCopiedInfo,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            modifier = Modifier
                .olxClickable {
                    // The clipboard receives the raw uuid, not the formatted text shown in the
                    // row.
                    clipboard.setText(AnnotatedString(uuid))
                    showCopiedInfo = true
                }
        ) {
            Text(
                text = RatingItemIdFormatter.formatItemId(context.resources, uuid),
                modifier = Modifier.testTag("RATING_UUID"),
                color = olxColors().text.tertiary,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = OlxTypography.captionSmall()
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(SharedR.drawable.olx_ic_copy),
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = olxColors().icon.primary
            )
        }
    }
}

/**
 * One rating row: the star bar, optionally the id, the ad title, buyer name and date, a deleted
 * label, tags and the comment, in that vertical order.
 */
@Composable
private fun ReceivedRatingItem(
    modifier: Modifier = Modifier,
    showOld: Boolean,
    model: ReceivedRatingModel,
    onUuidClick: (String) -> Unit,
    onHelp: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(16.dp)
    ) {
        Row {
            OlxRatingBar(
                rating = model.ratingStars,
                padding = 0.dp,
                starSize = 16.dp,
                spaceBetween = 4.dp,
                enabled = false
            )
            // The fixed 8dp spacer keeps a minimum gap after the stars, and the weighted spacer
            // takes the remaining width so the id sits at the row's end.
            if (showOld) {
                Spacer(modifier = Modifier.width(8.dp))
                Spacer(modifier = Modifier.weight(1f))
                RatingUUID(model.id)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The weighted text column takes the width left after the deleted label, so a long
            // title wraps or ellipsizes instead of pushing the label off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    modifier = Modifier.testTag("AD_TITLE"),
                    text = model.adDetails.title,
                    color = olxColors().text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = OlxTypography.caption().bold()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight with fill = false lets a long buyer name shrink and ellipsize so the
                    // dot and date stay visible, while a short name takes only its own width.
                    Text(
                        modifier = Modifier.weight(1f, fill = false).testTag("BUYER_NAME"),
                        text = model.buyerName,
                        color = olxColors().text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = OlxTypography.caption()
                    )
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(olxColors().background.divider)
                    )
                    Text(
                        modifier = Modifier.testTag("RATING_DATE"),
                        text = DateFormatter2.formatDateTime(LocalContext.current, model.orderDateInMillis),
                        color = olxColors().text.secondary,
                        maxLines = 1,
                        style = OlxTypography.caption()
                    )
                }
            }
            // Tapping the deleted label passes the rating id to onUuidClick, which
            // ReceivedRatingsContent uses to open the rating details screen.
            if (model.deleted) {
                Spacer(modifier = Modifier.width(16.dp))
                DeletedLabel(
                    Modifier
                        .padding(top = 4.dp)
                        .clickable { onUuidClick(model.id) },
                    true
                )
            }
        }
        val tags = model.selectedTags
        if (tags.isNotEmpty()) {
            // rememberSaveable keeps the expansion choice across recreation. LimitedRowFlow gets
            // 8dp spacing in pixels and a limit of 2 while collapsed, or Int.MAX_VALUE once
            // expanded.
            var isTagsExpanded by rememberSaveable { mutableStateOf(false) }
            Spacer(modifier = Modifier.height(16.dp))
            LimitedRowFlow(
                Modifier.fillMaxWidth(),
                with(LocalDensity.current) { 8.dp.toPx() },
                if (isTagsExpanded) Int.MAX_VALUE else 2,
                { hiddenCount ->
                    ChipComponent("+$hiddenCount", false, {
                        // Tapping the +N chip calls onHelp first, which ReceivedRatingsContent
                        // wires to tag-expansion tracking, and then expands the tags, which
                        // removes the limit.
                        onHelp()
                        isTagsExpanded = true
                    })
                }
            ) {
                tags.forEach { tag ->
                    ChipComponent(tag.label, false, null)
                }
            }
        }

        // A comment block appears only when the comment is non-null; the text is clamped to two
        // lines with show-more and show-less labels.
        model.comment?.let { comment ->
            Spacer(modifier = Modifier.height(16.dp))
            OlxExpandableText(
                Modifier.testTag("COMMENT"),
                Modifier.size(20.dp).padding(top = 1.dp),
                comment,
                stringResource(R.string.rm_show_less),
                stringResource(R.string.rm_show_more),
                maxLines = 2
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReceivedRatingsContent(
    viewModel: ReceivedRatingsViewModel,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    pullRefreshEnabled: Boolean = false,
    showOld: Boolean = false,
    showTags: Boolean = false,
    emptyNewRatingContent: @Composable () -> Unit
) {
    val tracker = viewModel.tracker
    val context = LocalContext.current
    val density = LocalDensity.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // animateScrollToItem is a suspend call, so it runs in the composition's coroutine scope. The
    // 16dp offset scrolls past the 16dp top spacer that filtersContent adds, so the filter header
    // lands at the top edge.
    LifecycleEvent(viewModel.filterFlow) { event ->
        when (event) {
            is ReceivedRatingsViewModel.ViewEvent.ScrollToFiltersSection -> {
                coroutineScope.launch {
                    listState.animateScrollToItem(
                        index = filtersSectionIndex(event.hasOldRating),
                        scrollOffset = with(density) { 16.dp.toPx().toInt() }
                    )
                }
            }
        }
    }
    val state by viewModel.state.collectAsStateWithLifecycle()
    val items = viewModel.receivedRatings.collectAsLazyPagingItems()
    // Called on every recomposition with the current paging items and whether the state is
    // Content.
    viewModel.initialLoadMonitoring.monitor(items, state is ReceivedRatingsViewModel.State.Content)
    viewModel.screenMonitoring.monitor()

    // Any state other than Content counts as not refreshing.
    val isRefreshing = (state as? ReceivedRatingsViewModel.State.Content)?.isRefreshing ?: false
    // A pull refreshes both sources together: fetchDetails reloads the score state, and
    // items.refresh reloads the paged ratings.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            viewModel.fetchDetails()
            items.refresh()
        }
    )
    // Pull-to-refresh is active only when the caller enables it and the state is Content, so it
    // cannot start during the initial load or on the full-screen error.
    Box(
        modifier = modifier
            .pullRefresh(
                state = pullRefreshState,
                enabled = pullRefreshEnabled && state is ReceivedRatingsViewModel.State.Content
            )
    ) {
        LazyColumn(
            Modifier
                .testTag("RECEIVED_LIST_VIEW")
                .fillMaxSize()
                .background(olxColors().background.primary),
            state = listState,
            contentPadding = values
        ) {
            when (val currentState = state) {
                // Init adds no items, so the list stays blank until loading starts.
                ReceivedRatingsViewModel.State.Init -> {
                    // no-op
                }
                ReceivedRatingsViewModel.State.Loading -> {
                    addLoading()
                }
                is ReceivedRatingsViewModel.State.Error -> {
                    fullScreenError(currentState.throwable) { viewModel.fetchDetails() }
                }
                is ReceivedRatingsViewModel.State.Content -> {
                    // The old score row comes first when a level exists. Tapping its icon opens
                    // the ratings help screen with hasOldScore, which shifts the filters index by
                    // one.
                    currentState.oldScoreLevel?.let { level ->
                        item {
                            OldRatingItem(level) {
                                context.startActivity(
                                    RatingsHelpActivity.createIntent(context, currentState.hasOldScore)
                                )
                            }
                        }
                    }
                    // The detailed score gets the star values of the Rating filters only, and the
                    // selected star value, or null when Deleted or nothing is selected. Its first
                    // callback tracks the tap and opens the help URL in a web view, the second
                    // only tracks, and the third forwards a rating click to the view model.
                    val newScore = currentState.newScore
                    if (newScore != null) {
                        item {
                            DetailedScoreContent(
                                newScore,
                                showTags,
                                currentState
                                    .availableFilters
                                    .filterIsInstance<RatingFilterBy.Rating>()
                                    .map { it.value },
                                (currentState.selectedFilter as? RatingFilterBy.Rating)?.value,
                                {
                                    tracker.trackInfo()
                                    WebViewLauncher.open(
                                        context,
                                        context.getString(SharedR.string.rm_rating_help_url)
                                    )
                                },
                                {
                                    tracker.trackInfo()
                                },
                                {
                                    viewModel.onRatingClicked(it)
                                }
                            )
                        }
                        // Filters and ratings are added only when a new score exists. Without one,
                        // the empty content replaces both, even if paged ratings are loaded.
                        filtersContent(currentState.availableFilters, currentState.selectedFilter) {
                            viewModel.onFilterSelected(it)
                        }
                        // A uuid click opens rating details in RECEIVED mode; the trailing lambda
                        // is onHelp, used for tag-expansion tracking.
                        ratingsContent(items, showOld, { uuid ->
                            context.startActivity(
                                RatingDetailsActivity.createIntent(context, uuid, RatingDetailsShowMode.RECEIVED)
                            )
                        }) {
                            tracker.trackTagsExpand()
                        }
                    } else {
                        empty(emptyNewRatingContent)
                    }
                }
            }
        }

        // Drawn after the list inside the Box, so the indicator overlays the list at the top
        // center.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
