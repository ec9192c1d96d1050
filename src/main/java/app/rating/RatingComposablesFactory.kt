/*
 * Declares the contract for building rating UI as nullable composable lambdas. A null return means
 * nothing should be shown for that user. The overload without a modifier fills in the empty
 * Modifier companion and delegates to the full version, so implementers only provide the abstract
 * members.
 */
package app.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.score.ScoreState

interface RatingComposablesFactory {
    fun getScoreWidget(
        userUUID: String,
        userID: String,
        ratingFetchSection: RatingFetchSection,
        onScoreErrorClicked: (() -> Any)?,
        widgetContainer: @Composable (Modifier, @Composable () -> Unit, @Composable () -> Unit) -> Unit
    ): (@Composable () -> Unit)? {
        // Modifier here is the companion object, which is the empty modifier that adds no layout
        // or drawing changes.
        return getScoreWidget(
            modifier = Modifier,
            userUUID = userUUID,
            userID = userID,
            ratingFetchSection = ratingFetchSection,
            onScoreErrorClicked = onScoreErrorClicked,
            widgetContainer = widgetContainer
        )
    }

    fun getScoreWidget(
        modifier: Modifier,
        userUUID: String,
        userID: String,
        ratingFetchSection: RatingFetchSection,
        onScoreErrorClicked: (() -> Any)?,
        widgetContainer: @Composable (Modifier, @Composable () -> Unit, @Composable () -> Unit) -> Unit
    ): (@Composable () -> Unit)?

    /** The seller's score for [content], which gets the score's state, a retry and the score to place. */
    fun createRatingComposables(
        modifier: Modifier,
        userUUID: String,
        userID: String,
        ratingFetchSection: RatingFetchSection,
        onScoreErrorClicked: (() -> Any)?,
        content: @Composable (ScoreState, () -> Unit, @Composable () -> Unit) -> Unit
    ): (@Composable () -> Unit)?

    fun getSellerReceivedRatings(userUUID: String, userID: String): (@Composable () -> Unit)?
}
