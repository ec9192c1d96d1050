package app.pelnotro.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.rating.RatingComposablesFactory
import com.norravia.velrafen.ratings.usecase.RatingFetchSection

/** The seller's score widget laid into [content] (its modifier, [onClick], and the score as its [Style]); null when rating is off for the user. */
fun RatingComposablesFactory.getScoreWidgetWithModifier(
    modifier: Modifier,
    userUUID: String,
    userId: String,
    ratingFetchSection: RatingFetchSection,
    onClick: () -> Unit,
    content: @Composable (Modifier?, () -> Unit, Style) -> Unit
): (@Composable () -> Unit)? = getScoreWidget(
    modifier = modifier,
    userUUID = userUUID,
    userID = userId,
    ratingFetchSection = ratingFetchSection,
    onScoreErrorClicked = onClick,
    widgetContainer = { widgetModifier, widget, _ -> content(widgetModifier, onClick, Style.withScore(widget)) }
)
