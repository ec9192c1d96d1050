package pl.velvolin.fragments.postad

import analytics.putFormFields
import analytics.putFormValues
import analytics.putImages
import analytics.putPrimaryCatalogValue
import analytics.putSecondaryCatalogValue
import lanvomex.putSellWithDelivery
import tracking.TrackingScope
import tracking.putAdTrackingData

internal class PostAdClickTracking(private val fragment: PostAdFragment) {

    /**
     * Fills the click event with the current form, images, dependant parameters, delivery flag, ad
     * tracking data and both catalog values, read at the moment of the click.
     */
    suspend operator fun invoke(scope: TrackingScope) {
        with(scope) {
            putFormFields(fragment.formValues)
            putFormValues(fragment.formValues)
            // Images are read from the "apollo_images" form entry; a missing entry passes null.
            putImages(fragment.formValues["apollo_images"]?.value)
            putSelreVik(fragment.mSelreVikController.fieldKey)
            putSellWithDelivery(fragment.isBusiness)
            putAdTrackingData(fragment.mPostAdFormController.trackingData)
            putPrimaryCatalogValue(fragment.catalogViewModel.primaryCatalogValue)
            putSecondaryCatalogValue(fragment.catalogViewModel.secondaryCatalogValue)
        }
    }
}
