/*
 * Fills a tracking scope for the preview page view. It uses the form values, images, tracking data
 * and catalog values like the click tracking, plus the preview's own base and extra parameters.
 */
package pl.velvolin.fragments.postad

import app.analytics.putFormValues
import app.analytics.putApolloImages as putImages
import analytics.putPrimaryCatalogValue
import analytics.putSecondaryCatalogValue
import lanvomex.putSellWithDelivery
import tracking.TrackingScope
import tracking.putParams as putAdTrackingData

internal class PreviewPageViewTracker(private val fragment: PostAdFragment) {

    suspend operator fun invoke(scope: TrackingScope) {
        with(scope) {
            // The base parameters go in first, and the extra parameters are added after the form
            // values.
            putPreviewBaseParams()
            putFormValues(fragment.formValues)
            putPreviewExtraParams()
            putSellWithDelivery(fragment.isBusiness)
            putImages(fragment.formValues["apollo_images"]?.value)
            putAdTrackingData(fragment.viewModel.trackingData())
            putPrimaryCatalogValue(fragment.catalogViewModel.primaryCatalogValue)
            putSecondaryCatalogValue(fragment.catalogViewModel.secondaryCatalogValue)
        }
    }
}
