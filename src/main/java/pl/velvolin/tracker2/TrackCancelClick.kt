/*
 * Reports a click on cancel for the ad whose id is passed in. All other values come from the
 * shared tracking parameters: A/B test name and variant, package flag, screen location, category,
 * profile type and seller. Discount visibility, price and screen name are passed after the screen
 * impression call, so the calls are not grouped by topic.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import monetizationtracking.abTest
import monetizationtracking.packageFlag
import monetizationtracking.price
import monetizationtracking.screenLocation
import monetizationtracking.screenProfileType
import tracking.TrackingScope
import tracking.adModel
import tracking.customTrack
import tracking.customTrackString
import tracking.defaultTouchPoint
import tracking.screenImpression
import tracking.sellerId
import tracking.sellerRegistrationDate

suspend fun TrackingScope.trackCancelClick(adId: String, trackingHelperParameters: TrackingHelperParameters) {
    defaultTouchPoint()

    adModel(adId)
    abTest(trackingHelperParameters.abTestName, trackingHelperParameters.abTestVariant)
    packageFlag(trackingHelperParameters.packageFlag)
    screenLocation(trackingHelperParameters.screenLocation)

    customTrack("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    customTrackString("cat_l1_name", trackingHelperParameters.categoryL1?.second)

    screenProfileType(trackingHelperParameters.profileType)

    // When seller is null, the safe calls pass null for both the seller id and the registration
    // date.
    sellerId(trackingHelperParameters.seller?.id)
    sellerRegistrationDate(trackingHelperParameters.seller?.registrationDate)

    screenImpression()

    customTrack(
        "discount_visibility",
        trackingHelperParameters.discountVisibility,
    )

    price(trackingHelperParameters.price)
    customTrackString(
        "screen_name",
        trackingHelperParameters.screenName,
    )
}
