/*
 * Fills a tracking scope for a chooser with the delivery flag, the posting state's location
 * params, the controller's fieldKey as category id, then the category params.
 */
package pl.velvolin.fragments.postad

import app.analytics.putCategoryParams
import app.analytics.putLocationParams
import lanvomex.putSellWithDelivery
import tracking.TrackingScope

/**
 * Tracking payload for a chooser; isLanvoMexEnabled may be null and is passed through as is.
 */
internal class CommonChooserAction1(
    private val isLanvoMexEnabled: Boolean?,
    private val fragment: PostAdFragment,
) : suspend (TrackingScope) -> Unit {

    override suspend fun invoke(scope: TrackingScope) {
        scope.putSellWithDelivery(isLanvoMexEnabled)
        // The state is read once and reused for both location and category params.
        val state = fragment.getPostingState()
        scope.putLocationParams(state.getLocationParams())

        val controller = fragment.getSelreVikController()
        scope.putCategoryId(controller.fieldKey)
        scope.putCategoryParams(state.getCategoryParams())
    }
}
