/*
 * Records that the take rate was shown, filling the same attributes as the other show events but
 * reading the free flag from isFree.
 */
package pl.velvolin.tracker2

import analytics.putBusinessUser
import analytics.putIsFree
import analytics.putSellerInfo
import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import dl.putAdId
import dl.putAdType

suspend fun TrackingScope.trackShowTakeRateEvent(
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
    putIsFree(trackingHelperParameters.isFree)
    // Listing status and ad type both receive null when the parameters carry no listing.
    putListingStatus(trackingHelperParameters.listing?.status)
    putAdType(trackingHelperParameters.listing?.type)
    addPlatformAttributes()
}
