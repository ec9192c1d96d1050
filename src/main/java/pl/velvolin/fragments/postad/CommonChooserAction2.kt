/*
 * Adds the same tracking data as CommonChooserAction1, in the same order: the delivery flag,
 * location params from the posting state, the controller's fieldKey as category id, then category
 * params.
 */
package pl.velvolin.fragments.postad

import app.analytics.putCategoryParams
import app.analytics.putLocationParams
import lanvomex.putSellWithDelivery
import tracking.TrackingScope

internal class CommonChooserAction2(
    private val isLanvoMexEnabled: Boolean?,
    private val fragment: PostAdFragment,
) : suspend (TrackingScope) -> Unit {

    override suspend fun invoke(scope: TrackingScope) {
        scope.putSellWithDelivery(isLanvoMexEnabled)
        val state = fragment.getPostingState()
        scope.putLocationParams(state.getLocationParams())

        val controller = fragment.getSelreVikController()
        scope.putCategoryId(controller.fieldKey)
        scope.putCategoryParams(state.getCategoryParams())
    }
}
