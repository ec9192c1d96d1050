/*
 * Records step 1 of the payment resign event on the receiving TrackingScope. It starts with the
 * shared user attributes, then adds ad, seller, business-user, free-flag, category, currency and
 * listing values. After the platform attributes it adds discount visibility, flow and screen name,
 * all from TrackingHelperParameters.
 */
package pl.velvolin.tracker2

import analytics.putBusinessUser
import analytics.putCurrency
import analytics.putIsFree
import analytics.putSellerInfo
import analytics.putVasFlow
import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import dl.putAdId
import dl.putAdType
import dl.putString
import dl.putValue

suspend fun TrackingScope.trackPaymentResignStep1Event(
    adId: String,
    trackingHelperParameters: TrackingHelperParameters
) {
    addUserAttributes()
    putAdId(adId)
    putSellerInfo(trackingHelperParameters.sellerId, trackingHelperParameters.sellerType)
    putBusinessUser(trackingHelperParameters.isBusinessUser)
    putIsFree(trackingHelperParameters.isFree)
    // The category id and name are the first and second halves of categoryL1, and both are null
    // when that pair is absent.
    putValue(
        "cat_l1_id",
        trackingHelperParameters.categoryL1?.first
    )
    putString(
        "cat_l1_name",
        trackingHelperParameters.categoryL1?.second
    )
    putCurrency(trackingHelperParameters.currency)
    putListingStatus(trackingHelperParameters.listing?.status)
    putAdType(trackingHelperParameters.listing?.type)
    addPlatformAttributes()
    putValue(
        "discount_visibility",
        trackingHelperParameters.isDiscountVisible
    )
    putVasFlow(trackingHelperParameters.vasFlow)
    putString(
        "screen_name",
        trackingHelperParameters.screenName
    )
}
