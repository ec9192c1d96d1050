package app.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.velrafen.ratings.usecase.RatingFetchSection

/**
 * Contract for the rating UI slots. A null result means the widget must not be shown for that
 * user.
 */
interface RatingComposablesFactory {
    /**
     * Convenience overload that passes the bare Modifier companion. Implementers only override the
     * variant that takes a modifier.
     */
    fun getScoreWidget(
        userUUID: String,
        userID: String,
        ratingFetchSection: RatingFetchSection,
        onScoreErrorClicked: (() -> Any)?,
        widgetContainer: @Composable (Modifier, @Composable () -> Unit, @Composable () -> Unit) -> Unit
    ): (@Composable () -> Unit)? {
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

    fun getSellerReceivedRatings(userUUID: String, userID: String): (@Composable () -> Unit)?
}
