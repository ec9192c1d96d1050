/*
 * Fills a tracking scope after a failed ad post with the error map, the form's category id, a
 * posting log call, the apollo images value, the delivery flag, the controller's collections, then
 * the posting state's location and category params.
 */
package pl.velvolin.fragments.postad

import app.analytics.putApolloImages
import app.analytics.putCategoryParams
import app.analytics.putErrors
import app.analytics.putLocationParams
import lanvomex.putSellWithDelivery
import tracking.TrackingScope
import dl.putCollections

internal class OnPostAdErrorAction(
    private val errors: Map<String, String>,
    private val fragment: PostAdFragment,
) : suspend (TrackingScope) -> Unit {

    override suspend fun invoke(scope: TrackingScope) {
        scope.putErrors(errors)
        // A missing form key gives null, which is passed on as a null category id or images value
        // rather than skipped.
        val categoryId = fragment.getFormValues()["category_id"]
        scope.putCategoryId(categoryId?.value)
        scope.logPosting()

        val apolloImages = fragment.getFormValues()["apollo_images"]
        scope.putApolloImages(apolloImages?.value)
        scope.putSellWithDelivery(fragment.isBusiness)

        val formController = fragment.getPostAdFormController()
        scope.putCollections(formController.getCollections())

        val state = fragment.getPostingState()
        scope.putLocationParams(state.getLocationParams())
        scope.putCategoryParams(state.getCategoryParams())
    }
}
