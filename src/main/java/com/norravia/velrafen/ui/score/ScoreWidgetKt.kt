/*
 * Draws a seller score block in Compose from the state of a ScoreViewModel, which the Hilt
 * assisted factory builds from the user UUID, user ID and fetch section. ScoreWidget collects the
 * state and passes it, a retry action and the widget body to a caller-supplied content slot. By
 * default the slot only places the body. The body draws something only for the Content state.
 * There, Content stacks the new score row above an optional old rating-level label.
 * NewScoreRatingLevel emits a row with either a "no ratings" text or the formatted score with
 * stars, always followed by an info icon, and for a present score a ratings-count line beneath it.
 */
package com.norravia.velrafen.ui.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravia.design.components.tappable
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.tokens
import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.score.NewScoreModel
import com.norravia.velrafen.score.ScoreState
import com.norravia.velrafen.ui.ScoreOldRatingLevel
import com.norravia.velrafen.ui.ScoreStars
import com.norravia.velrafen.ui.help.RatingsHelpActivity
import com.fixeads.olxportugal.R
import com.norravia.velrafen.ratings.label

@Composable
fun ScoreWidget(
    modifier: Modifier = Modifier,
    userUUID: String,
    userID: String,
    ratingFetchSection: RatingFetchSection,
    model: ScoreViewModel = hiltViewModel<ScoreViewModel, ScoreViewModel.Factory> {
        // The default view model gets the same identifiers and section given to the widget, so
        // callers normally pass only those three values.
        it.create(
            uuid = userUUID,
            id = userID,
            ratingFetchSection = ratingFetchSection
        )
    },
    onRatingsCountClick: (() -> Unit)? = null,
    // Receives the current state, a retry action and the widget body to place
    content: @Composable (ScoreState, () -> Unit, @Composable () -> Unit) -> Unit = { _, _, widget -> widget() }
) {
    val context = LocalContext.current
    // Collection follows the composition's lifecycle, and each new state value recomposes the
    // widget.
    val state = model.state.collectAsStateWithLifecycle().value

    // The body renders nothing for Error, Init and Loading, so a caller that wants loading or
    // error UI must draw it in the content slot, using the state and the retry lambda that calls
    // fetchScore.
    content(state, { model.fetchScore() }) {
        when (state) {
            is ScoreState.Content -> Content(
                modifier,
                state.score,
                state.level,
                onRatingsCountClick,
                onRatingsInfoClick = {
                    context.startActivity(
                        RatingsHelpActivity.createIntent(
                            context,
                            state.level != null
                        )
                    )
                }
            )
            is ScoreState.Error,
            ScoreState.Init,
            ScoreState.Loading -> {}
        }
    }
}

@Composable
private fun Content(
    modifier: Modifier,
    score: NewScoreModel?,
    level: RatingLevel?,
    onRatingsCountClick: (() -> Unit)?,
    onRatingsInfoClick: () -> Unit
) {
    // The column centres every child horizontally, including the count line that
    // NewScoreRatingLevel emits outside its row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NewScoreRatingLevel(score, onRatingsCountClick, onRatingsInfoClick)

        // The old level label and its 2dp gap appear only when a level is present.
        level?.let {
            Spacer(modifier = Modifier.height(2.dp))
            ScoreOldRatingLevel(
                R.string.rm_score_seller_old_score_level,
                it.label
            )
        }
    }
}

@Composable
private fun NewScoreRatingLevel(
    score: NewScoreModel?,
    onRatingsCountClick: (() -> Unit)?,
    onRatingsInfoClick: () -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With no score, only the no-ratings text and a 4dp gap precede the info icon; no stars or
        // count are shown.
        if (score == null) {
            Text(
                text = stringResource(id = R.string.rm_score_no_ratings),
                style = OlxTypography.bodyStyle().copy(
                    color = tokens().textColors.primary
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
        } else {
            Text(
                modifier = Modifier.testTag("SCORE"),
                text = NewScoreCategoryMapper.map(score.value) + " / 5",
                style = TypographyStyles.strong(OlxTypography.titleStyle()).copy(
                    color = tokens().textColors.primary
                )
            )
            Spacer(modifier = Modifier.width(8.dp))

            ScoreStars(
                Modifier
                    .padding(top = 2.dp)
                    .testTag("STARS"),
                score.value,
                starSize = 2.dp
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The info icon is drawn in both branches and opens the help screen through the handler
        // passed down from ScoreWidget.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .tappable(onRatingsInfoClick)
                .size(18.dp)
                .testTag("RATINGS_INFO_ICON"),
            painter = painterResource(id = R.drawable.olx_ic_basic_more),
            contentDescription = null,
            tint = tokens().iconColors.primary
        )
    }
    // These children are emitted after the row into the caller's Column, so they sit below the
    // score row rather than beside it.
    if (score != null) {
        Spacer(modifier = Modifier.height(2.dp))

        Text(
            modifier = Modifier
                .testTag("RATINGS_COUNT")
                .then(
                    if (onRatingsCountClick != null) {
                        // The count becomes tappable only when a callback is supplied; otherwise
                        // an empty Modifier is chained and the text stays inert.
                        Modifier.tappable(onRatingsCountClick)
                    } else Modifier
                ),
            text = "(${
                pluralStringResource(
                    id = R.plurals.rm_score_number_of_ratings,
                    score.ratingsCount.toInt(),
                    score.ratingsCount
                )
            })",
            style = TypographyStyles.emphasized(OlxTypography.bodyStyle()).copy(
                color = tokens().textColors.primary
            )
        )
        Spacer(modifier = Modifier.height(2.dp))
    }
}
