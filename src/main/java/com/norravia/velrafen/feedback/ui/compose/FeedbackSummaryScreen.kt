/*
 * Shows a feedback summary as one scrolling lazy list, with a background taken from the rating's
 * color resource. The list always starts with a summary header that receives the rating and the
 * report and done callbacks. Only when entries are pending does it add a section heading, one card
 * per entry and a trailing spacer. Skip and rate callbacks are bound to the entry whose card
 * triggered them.
 */
package com.norravia.velrafen.feedback.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.velrafen.feedback.FeedbackRating
import com.norravia.velrafen.feedback.ui.PendingFeedbackEntry
import com.norravia.velrafen.feedback.ui.compose.widgets.FeedbackSummaryHeader
import com.norravia.velrafen.feedback.ui.compose.widgets.PendingFeedback

@Composable
fun FeedbackSummaryScreen(
    modifier: Modifier = Modifier,
    rating: FeedbackRating? = null,
    pendingFeedbacks: List<PendingFeedbackEntry> = listOf(),
    onSkip: (PendingFeedbackEntry) -> Unit = {},
    onRateExperience: (PendingFeedbackEntry) -> Unit = {},
    onReport:  () -> Unit = {},
    onDone: () -> Unit = {},
) {
    // Falls back to the theme's blue when either the rating or its color resource is null.
    val background = rating?.colorRes?.let { colorResource(id = it) } ?: LocalOlxColors.current.blueFirst
    LazyColumn(
        modifier = modifier
            .background(background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        buildFeedbackList(pendingFeedbacks, rating, onReport, onDone, onSkip, onRateExperience)
    }
}

private fun LazyListScope.buildFeedbackList(
    pendingFeedbacks: List<PendingFeedbackEntry>,
    rating: FeedbackRating?,
    onReport: () -> Unit,
    onDone: () -> Unit,
    onSkip: (PendingFeedbackEntry) -> Unit,
    onRateExperience: (PendingFeedbackEntry) -> Unit,
) {
    item {
        FeedbackSummaryHeader(
            modifier = Modifier
                .padding(top = 42.dp),
            rating,
            onReport, onDone
        )
    }
    // With an empty list the screen shows only the summary header, with no heading, cards or
    // spacer.
    if (pendingFeedbacks.isNotEmpty()) {
        item {
            PendingFeedbackHeader()
        }
        // Keys come from the feedback id, so ids must be unique within the list because lazy lists
        // reject duplicate keys.
        itemsIndexed(pendingFeedbacks, key = { idx: Int, item: PendingFeedbackEntry ->
            feedbackItemKey(idx, item)
        }) { idx: Int, item: PendingFeedbackEntry ->
            PendingFeedback(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = if (idx > 0) 8.dp else 0.dp,
                        bottom = if (idx + 1 < pendingFeedbacks.size) 8.dp else 0.dp
                    ),
                rating = rating,
                sellerName = item.sellerName.orEmpty(),
                profileImageUrl = item.sellerImageUrl.orEmpty(),
                ratingImageUrl = item.adPreviewImageUrl.orEmpty(),
                onSkip = { onSkip(item) },
                onRate = { onRateExperience(item) }
            )
        }
        // Padding of 6dp on every side of an empty spacer adds 12dp of height below the last card.
        item {
            Spacer(modifier = Modifier.padding(6.dp))
        }
    }
}

/**
 * The index is not used, so an entry keeps its key when entries before it are added or removed.
 */
fun feedbackItemKey(idx: Int, item: PendingFeedbackEntry): Any {
    return item.feedbackId
}

@Composable
private fun PendingFeedbackHeader() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Divider(
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
            color = getTokens().colorPalette.divider
        )
        Text(
            text = stringResource(id = StringResources.srt_feedback_chained_title),
            modifier = Modifier.padding(16.dp),
            style = HeadingStyles.heading4.copy(color = getTokens().colorPalette.divider),
        )
    }
}
