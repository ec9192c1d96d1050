/*
 * Reports the display of an error message banner for an ad. It passes the ad id and price, a
 * default touch point, banner context, category, profile type, seller data and the package
 * expiration date, then calls the screen impression. After that it passes the package flag and the
 * banner's discount visibility.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.presentation.promote.PromoteHelper
import monetizationtracking.adPackageExpirationDate
import monetizationtracking.packageFlag
import monetizationtracking.price
import monetizationtracking.screenProfileType
import tracking.TrackingScope
import tracking.adModel
import tracking.bannerContext
import tracking.customTrack
import tracking.customTrackString
import tracking.defaultTouchPoint
import tracking.screenImpression
import tracking.sellerId
import tracking.sellerRegistrationDate

suspend fun TrackingScope.trackErrorMessageBannerShow(trackingHelperParameters: TrackingHelperParameters) {
    adModel(trackingHelperParameters.adId)
    price(trackingHelperParameters.price)

    defaultTouchPoint()
    bannerContext()
    customTrack("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    customTrackString("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    screenProfileType(trackingHelperParameters.profileType)

    sellerId(trackingHelperParameters.seller?.id)
    sellerRegistrationDate(trackingHelperParameters.seller?.registrationDate)

    adPackageExpirationDate(trackingHelperParameters.expirationDate)

    screenImpression()

    // The package flag is passed only when PromoteHelper does not treat the price as a promoted
    // value.
    if (!PromoteHelper.isPromotedValue(trackingHelperParameters.price)) {
        packageFlag(trackingHelperParameters.packageFlag)
    }

    // The value is bannerDiscountVisibility, not the discountVisibility that the cancel click
    // uses.
    customTrack(
        "discount_visibility",
        trackingHelperParameters.bannerDiscountVisibility,
    )
}
