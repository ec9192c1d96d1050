/*
 * Records that packages were shown. Ad, seller, business-user, free-package and listing values sit
 * between the shared user and platform attribute groups.
 */
package pl.velvolin.tracker2

import analytics.putBusinessUser
import analytics.putIsFree
import analytics.putSellerInfo
import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import dl.putAdId
import dl.putAdType

suspend fun TrackingScope.trackShowPackagesEvent(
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
    // The free flag here comes from isFreePackage, not from isFree as in the payment events.
    putIsFree(trackingHelperParameters.isFreePackage)
    putListingStatus(trackingHelperParameters.listing?.status)
    putAdType(trackingHelperParameters.listing?.type)
    addPlatformAttributes()
}
