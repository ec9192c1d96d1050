package app.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.session.TrackerSession
import app.user.filter.UserFilter
import com.norravia.velrafen.domain.model.DeliveryOverviewRatingExperimentVariant
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.ui.received.SellerReceivedRatings
import com.norravia.velrafen.ui.score.ScoreWidget

/**
 * Builds the rating composables. Each getter returns null when rating is switched off or the user
 * fails the filter, so callers can leave the slot out.
 */
class AppRatingComposablesFactory internal constructor(
    deliveryOverviewRatingExperimentVariantProvider: TrackerSession<DeliveryOverviewRatingExperimentVariant>,
    private val isEnabled: Boolean,
    private val ratingAllowedUsersFilter: UserFilter,
    private val tracker: RatingsTracker
) : RatingComposablesFactory {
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
        // The check runs when the factory is called, not at composition time. Callers get null up
        // front instead of a composable that renders nothing.
        if (!isRatingAllowed(userID)) return null
        return {
            ScoreWidget(
                modifier = modifier,
                sellerItemUuId = userUUID,
                userUUID = userID,
                ratingFetchSection = ratingFetchSection,
                onScoreErrorClicked = onScoreErrorClicked,
                widgetContainer = widgetContainer
            )
        }
    }

    override fun getSellerReceivedRatings(userUUID: String, userID: String): (@Composable () -> Unit)? {
        if (!isRatingAllowed(userID)) return null
        return {
            SellerReceivedRatings(
                userID = userUUID
            )
        }
    }

    /**
     * Both conditions must hold. Because of short-circuiting, the filter is never queried when
     * isEnabled is false.
     */
    private fun isRatingAllowed(userID: String) = isEnabled && ratingAllowedUsersFilter.isUserAllowed(userID)

    private fun resolveVariant(
        trackerSession: TrackerSession<DeliveryOverviewRatingExperimentVariant>
    ): DeliveryOverviewRatingExperimentVariant {
        return trackerSession.get()
    }
}
