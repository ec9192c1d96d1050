/*
 * Renders a centered feedback summary with an image, a title, a description and buttons, all
 * chosen from a nullable FeedbackRating. The composable calls the three mapping functions below to
 * turn the rating into drawable and string resource ids. A null rating is treated as positive: it
 * gets the good artwork, the positive texts and no report button.
 */
package com.norravia.velrafen.feedback.ui.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.bodyStyle
import com.norravia.design.core.compose.typography.headingStyle
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.design.core.compose.getTokens
import com.norravia.velrafen.feedback.FeedbackRating
import resources.StringResources

/**
 * Every parameter has a default, so calling it with no arguments shows the null-rating layout with
 * no-op button callbacks.
 */
@Composable
public fun FeedbackSummaryHeader(
    modifier: Modifier = Modifier,
    rating: FeedbackRating? = null,
    onReport: () -> Unit = {},
    onDone: () -> Unit = {},
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription leaves the image without an accessibility label.
        Image(
            painter = painterResource(getDoneButtonRes(rating)),
            contentDescription = null,
            modifier = Modifier.size(150.dp)
        )
        Text(
            text = stringResource(getTitleRes(rating)),
            modifier = Modifier.padding(top = 20.dp),
            style = toTextStyle(headingStyle()).copy(color = getTokens().text.primary),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(getDescriptionRes(rating)),
            modifier = Modifier.padding(16.dp),
            style = bodyStyle().copy(
                color = if (rating == FeedbackRating.Bad) getTokens().text.error else getTokens().text.secondary
            ),
            textAlign = TextAlign.Center
        )
        // Reporting is only offered after a bad rating
        if (rating == FeedbackRating.Bad) {
            tertiaryButton(
                text = stringResource(StringResources.srt_feedback_summary_report),
                onClick = onReport
            )
        }
        // Done is shown for every rating and comes last, so a Bad rating shows report above done.
        tertiaryButton(
            text = stringResource(StringResources.srt_feedback_summary_done_button),
            onClick = onDone
        )
    }

}

/**
 * Null reuses Good's drawable. Because these when expressions have no else branch, adding a
 * FeedbackRating value stops all three mappers compiling until each gets a branch.
 */
fun getDoneButtonRes(rating: FeedbackRating?): Int = when (rating) {
    null -> DrawableIds.olx_feedback_good_done
    FeedbackRating.Good -> DrawableIds.olx_feedback_good_done
    FeedbackRating.Great -> DrawableIds.olx_feedback_great_done
    FeedbackRating.Bad -> DrawableIds.olx_feedback_bad_done
}

/**
 * Unlike the image mapping, null has its own positive title here rather than sharing Good's.
 */
fun getTitleRes(rating: FeedbackRating?): Int = when (rating) {
    null -> StringResources.srt_feedback_summary_positive_title
    FeedbackRating.Good -> StringResources.srt_feedback_summary_good_title
    FeedbackRating.Great -> StringResources.srt_feedback_summary_great_title
    FeedbackRating.Bad -> StringResources.srt_feedback_summary_bad_title
}

/**
 * Null maps to the positive description, matching the title mapping rather than Good's text.
 */
fun getDescriptionRes(rating: FeedbackRating?): Int{
    return  when(rating){
        null -> StringResources.srt_feedback_summary_positive_desc
        FeedbackRating.Good -> StringResources.srt_feedback_summary_good_desc
        FeedbackRating.Great -> StringResources.srt_feedback_summary_great_desc
        FeedbackRating.Bad-> StringResources.srt_feedback_summary_bad_desc
    }
}
