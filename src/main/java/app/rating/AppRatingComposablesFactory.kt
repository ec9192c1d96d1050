/*
 * Builds the rating composables for a given user and gates each one on a feature switch and a user
 * filter. Every public method calls isRatingAllowed first and returns null when rating is off.
 * Otherwise it returns an uncomposed lambda that wraps ScoreWidget or SellerReceivedRatingsScreen
 * with the caller's arguments. The experiment variant comes from a TrackerSession, and it is read
 * only when the property is first accessed.
 */
package app.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tracking.TrackerSession
import app.user.filter.UserFilter
import com.norravia.velrafen.domain.model.DeliveryOverviewRatingExperimentVariant
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.score.ScoreState
import com.norravia.velrafen.ui.received.SellerReceivedRatingsScreen
import com.norravia.velrafen.ui.score.ScoreWidget

class AppRatingComposablesFactory internal constructor(
    deliveryOverviewRatingExperimentVariantProvider: TrackerSession<DeliveryOverviewRatingExperimentVariant>,
    private val isEnabled: Boolean,
    private val ratingAllowedUsersFilter: UserFilter,
    private val tracker: RatingsTracker
) : RatingComposablesFactory {
    /**
     * The lazy delegate defers calling get() on the session until first access and then keeps that
     * one value for the lifetime of this factory.
     */
    private val deliveryOverviewRatingExperimentVariant by lazy {
        resolveVariant(
            deliveryOverviewRatingExperimentVariantProvider
        )
    }

    override fun getScoreWidget(
        modifier: Modifier,
        userUUID: String,
        userID: String,
        ratingFetchSection: RatingFetchSection,
        onScoreErrorClicked: (() -> Any)?,
        widgetContainer: @Composable (Modifier, @Composable () -> Unit, @Composable () -> Unit) -> Unit
    ): (@Composable () -> Unit)? {
        if (!isRatingAllowed(userID)) return null
        return {
            // The adapter drops the score state and the retry callback that ScoreWidget supplies.
            // widgetContainer gets the caller's modifier, the rendered widget and an empty
            // composable for its third slot.
            ScoreWidget(
                modifier = modifier,
                userUUID = userUUID,
                userID = userID,
                ratingFetchSection = ratingFetchSection,
                content = { _, _, widget -> widgetContainer(modifier, widget, {}) }
            )
        }
    }

    /**
     * userID is used only for the permission check, and the screen itself receives only userUUID.
     */
    override fun getSellerReceivedRatings(userUUID: String, userID: String): (@Composable () -> Unit)? {
        if (!isRatingAllowed(userID)) return null
        return {
            SellerReceivedRatingsScreen(
                userUUID = userUUID
            )
        }
    }

    /** The score for [content] (its state, a retry and the widget), null when rating is off for the user. */
    override fun createRatingComposables(
        modifier: Modifier,
        userUUID: String,
        userID: String,
        ratingFetchSection: RatingFetchSection,
        onScoreErrorClicked: (() -> Any)?,
        content: @Composable (ScoreState, () -> Unit, @Composable () -> Unit) -> Unit
    ): (@Composable () -> Unit)? {
        if (!isRatingAllowed(userID)) return null
        // Unlike getScoreWidget, this passes content straight through, so the caller receives the
        // ScoreState and the retry lambda as well as the widget.
        return {
            ScoreWidget(
                modifier = modifier,
                userUUID = userUUID,
                userID = userID,
                ratingFetchSection = ratingFetchSection,
                content = content
            )
        }
    }

    /**
     * Both conditions must hold. When isEnabled is false, the && short-circuits and the user
     * filter is never consulted.
     */
    private fun isRatingAllowed(userID: String) = isEnabled && ratingAllowedUsersFilter.isUserAllowed(userID)

    private fun resolveVariant(
        trackerSession: TrackerSession<DeliveryOverviewRatingExperimentVariant>
    ): DeliveryOverviewRatingExperimentVariant {
        return trackerSession.get()
    }
}
