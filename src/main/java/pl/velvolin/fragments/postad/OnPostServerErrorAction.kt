/*
 * Fills a tracking scope after a server error with the errors, all form values, the delivery flag
 * and the posting state's location and category params.
 */
package pl.velvolin.fragments.postad

import app.analytics.putCategoryParams
import app.analytics.putErrors
import app.analytics.putFormValues
import app.analytics.putLocationParams
import lanvomex.putSellWithDelivery
import tracking.TrackingScope

internal class OnPostServerErrorAction(
    private val errors: Map<String, String>?,
    private val fragment: PostAdFragment,
) : suspend (TrackingScope) -> Unit {

    override suspend fun invoke(scope: TrackingScope) {
        // When errors is null none are added, but the rest of the data is still put.
        if (errors != null) {
            scope.putErrors(errors)
        }

        scope.putFormValues(fragment.getFormValues())

        scope.putSellWithDelivery(fragment.isBusiness)

        val state = fragment.getPostingState()
        scope.putLocationParams(state.getLocationParams())
        scope.putCategoryParams(state.getCategoryParams())
    }
}
