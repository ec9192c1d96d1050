/*
 * Records a click on the take rate max cap info. The ad id is stored before the user attributes,
 * followed by package, category, currency, free-package and listing values from
 * TrackingHelperParameters.
 */
package pl.velvolin.tracker2

import analytics.putCurrency
import analytics.putIsFree
import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import dl.putAdId
import dl.putAdType
import dl.putString
import dl.putValue

suspend fun TrackingScope.trackTakeRateMaxCapInfoClick(
    adId: String,
    trackingHelperParameters: TrackingHelperParameters
) {
    putAdId(adId)
    addUserAttributes()
    putString("package_id", trackingHelperParameters.packageId)
    putString("package_variant_id", trackingHelperParameters.packageVariantId)
    // cat_l1_id and cat_l1_name come from the halves of categoryL1, and both are null when it is
    // absent.
    putValue(
        "cat_l1_id",
        trackingHelperParameters.categoryL1?.first
    )
    putString(
        "cat_l1_name",
        trackingHelperParameters.categoryL1?.second
    )
    putCurrency(trackingHelperParameters.currency)
    putIsFree(trackingHelperParameters.isFreePackage)
    putListingStatus(trackingHelperParameters.listing?.status)
    putAdType(trackingHelperParameters.listing?.type)
    addPlatformAttributes()
    // The info-click attribute group is added last, after the platform attributes.
    addInfoClickAttributes()
}
