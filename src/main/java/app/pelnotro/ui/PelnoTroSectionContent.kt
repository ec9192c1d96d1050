/*
 * Shows a seller's rating widget when the view model has a user UUID, handing widgetContainer to
 * the rating factory as the content it wraps; without a UUID, only widgetContainer is drawn, in
 * its fallback form.
 */
package app.pelnotro.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.velrafen.ratings.usecase.RatingFetchSection

@Composable
fun PelnoTroContentWrapper(
    modifier: Modifier = Modifier,
    viewModel: PelnoTroViewModel,
    onClick: () -> Unit,
    widgetContainer: @Composable (
        modifier: Modifier?,
        onClick: () -> Unit,
        layoutMode: Style
    ) -> Unit
) {
    // viewModel.userId is read only on this branch, so it must be present only when a UUID exists.
    val ratingContent = viewModel.userUuid?.let {
        viewModel.ratingComposablesFactory.get().getScoreWidgetWithModifier(
            modifier = modifier,
            userUUID = it,
            userId = viewModel.userId,
            ratingFetchSection = RatingFetchSection.SellerProfile,
            onClick = onClick,
            content = widgetContainer
        )
    }

    ratingContent?.invoke()
        ?: widgetContainer.invoke(null, { }, Style.fallback())
}
