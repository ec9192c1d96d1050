/*
 * Records that the single listing fee was shown, using the same attributes in the same order as
 * the show-packages event.
 */
package pl.velvolin.tracker2

import analytics.putBusinessUser
import analytics.putIsFree
import analytics.putSellerInfo
import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import dl.putAdId
import dl.putAdType

suspend fun TrackingScope.trackShowSingleListingFeeEvent(
    adId: String,
    trackingHelperParameters: TrackingHelperParameters
) {
    addUserAttributes()
    putAdId(adId)
    putSellerInfo(
        trackingHelperParameters.sellerId,
        trackingHelperParameters.sellerType
    )
    putBusinessUser(trackingHelperParameters.isBusinessUser)
    // The free flag is read from isFreePackage, and listing status and ad type are null when
    // listing is null.
    putIsFree(trackingHelperParameters.isFreePackage)
    putListingStatus(trackingHelperParameters.listing?.status)
    putAdType(trackingHelperParameters.listing?.type)
    addPlatformAttributes()
}
