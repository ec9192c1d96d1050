/*
 * Fills a tracking scope for a post-ad click from the fragment's current state: the form fields
 * and values, the images, the field key, the sell-with-delivery flag, the ad tracking data and
 * both catalog values.
 */
package pl.velvolin.fragments.postad

import postingtracking.addFilledFields as putFormFields
import app.analytics.putFormValues
import app.analytics.putApolloImages as putImages
import analytics.putPrimaryCatalogValue
import analytics.putSecondaryCatalogValue
import lanvomex.putSellWithDelivery
import tracking.TrackingScope
import pl.velvolin.logic.post.trackFieldKey as putSelreVik
import tracking.putParams as putAdTrackingData

internal class PostAdClickTracking(private val fragment: PostAdFragment) {

    suspend operator fun invoke(scope: TrackingScope) {
        with(scope) {
            putFormFields(fragment.formValues)
            putFormValues(fragment.formValues)
            // A missing apollo_images entry passes null here.
            putImages(fragment.formValues["apollo_images"]?.value)
            putSelreVik(fragment.mSelreVikController.fieldKey)
            // The sell-with-delivery parameter is taken from the fragment's isBusiness flag.
            putSellWithDelivery(fragment.isBusiness)
            putAdTrackingData(fragment.viewModel.trackingData())
            putPrimaryCatalogValue(fragment.catalogViewModel.primaryCatalogValue)
            putSecondaryCatalogValue(fragment.catalogViewModel.secondaryCatalogValue)
        }
    }
}
