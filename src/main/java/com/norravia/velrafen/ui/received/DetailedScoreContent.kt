/*
 * Draws everything from the given DetailedNewScoreModel and keeps no state of its own. Which star
 * row is bold and which rows react to taps come from selectedStars and availableStars. Each tap
 * only reports upward through the callbacks, so the caller must recompose with a new selection for
 * the highlight to move.
 */
package com.norravia.velrafen.ui.received

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.chip.ChipComponent
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.bold
import com.norravia.velrafen.data.model.DetailedNewScoreModel
import com.norravia.velrafen.ui.RatingTagsRow
import com.norravia.velrafen.ui.ScoreStars
import reputation.R
import java.util.Locale

/*
 * The received list's score header, written from its one caller (ReceivedRatingsContent): the
 * score with its stars and count, the ratings per star (a star row with ratings is a filter:
 * tapping it calls onRatingClick; the selected one is bold), the tags buyers picked when showTags,
 * and the links to the help page (onLearnMoreClick) and the score's info (onInfoClick).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetailedScoreContent(
    score: DetailedNewScoreModel,
    showTags: Boolean,
    availableStars: List<Int>,
    selectedStars: Int?,
    onLearnMoreClick: () -> Unit,
    onInfoClick: () -> Unit,
    onRatingClick: (Int) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Locale.ROOT fixes a dot as the separator whatever the device locale, so a score of
            // 4.26 shows as "4.3 / 5". With no score, the no-ratings text is shown and the stars
            // beside it are skipped.
            Text(
                text = score.score?.let { String.format(Locale.ROOT, "%.1f / 5", it) }
                    ?: stringResource(R.string.rm_score_no_ratings),
                modifier = Modifier.testTag("SCORE"),
                color = olxColors().text.primary,
                style = OlxTypography.heading4().bold(),
            )
            Spacer(Modifier.width(8.dp))
            score.score?.let { ScoreStars(score = it) }
        }
        Spacer(Modifier.height(4.dp))
        // count.valid, as an Int, picks the plural form and is also passed as the format argument;
        // tapping the whole line opens the score info.
        Text(
            text = pluralStringResource(R.plurals.rm_score_ratings_count, score.count.valid.toInt(), score.count.valid),
            modifier = Modifier.testTag("RATINGS_COUNT").clickable(onClick = onInfoClick),
            color = olxColors().text.secondary,
            style = OlxTypography.caption(),
        )
        Spacer(Modifier.height(16.dp))
        // The sum is kept at least 1 so the bar fractions below never divide by zero; with no
        // ratings, every bar stays empty. Counts of 30, 10 and 0 give a total of 40 and fills of
        // 0.75, 0.25 and 0.
        val total = score.scoreDistribution.sumOf { it.count }.coerceAtLeast(1L)
        score.scoreDistribution.forEach { distribution ->
            val stars = distribution.rating
            val selected = stars == selectedStars
            // Every distribution row is drawn, but only rows whose stars are in availableStars
            // react to taps, each passing its own star number.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clickable(enabled = stars in availableStars) { onRatingClick(stars) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "$stars \u2605",
                    modifier = Modifier.width(40.dp),
                    color = olxColors().text.primary,
                    style = if (selected) OlxTypography.caption().bold() else OlxTypography.caption(),
                )
                // weight 1f gives the track all the width left between the two 40dp columns; the
                // inner box fills the row's share of that width.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(8.dp)
                        .background(olxColors().background.secondary),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(distribution.count.toFloat() / total)
                            .height(8.dp)
                            .background(olxColors().text.primary),
                    )
                }
                // Each count text gets a tag built from its star number, so each row can be found
                // on its own.
                Text(
                    text = distribution.count.toString(),
                    modifier = Modifier
                        .width(40.dp)
                        .padding(start = 8.dp)
                        .testTag(ReceivedRatingsTags.INSTANCE.ratingDistributionTextTag(stars)),
                    color = olxColors().text.primary,
                    style = if (selected) OlxTypography.caption().bold() else OlxTypography.caption(),
                )
            }
        }
        // Tags appear only when showTags is set and there is at least one tag; each chip reads as
        // the tag's label followed by its count in brackets, such as "label (3)".
        if (showTags && score.tags.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            RatingTagsRow {
                score.tags.forEach { tag ->
                    ChipComponent("${tag.label} (${tag.count})", false, null)
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // The help link is always shown last, after the tags or, when there are none, after the
        // distribution.
        Text(
            text = stringResource(R.string.rm_score_learn_more),
            modifier = Modifier.testTag("LEARN_MORE").clickable(onClick = onLearnMoreClick),
            color = olxColors().text.primary,
            style = OlxTypography.caption().bold(),
        )
    }
}
