/*
 * Fills the tracking scope for a VAS page view from an ad id and a TrackingHelperParameters
 * bundle, adding ad, flow, session, user, category, discount, seller and page properties.
 * Listing-fee visibility is added only when the flow is not a promote flow.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.presentation.promote.PromoteHelper
import tracking.TrackingScope
import tracking.putParam
import tracking.putStringParam
import tracking.setAdId
import tracking.setSellerType
import vastracking.setDiscountType
import vastracking.setDiscountValue
import vastracking.setListingFeeVisible
import vastracking.setVasFlow

internal suspend fun TrackingScope.trackVasPageView(
    adId: String,
    trackingHelperParameters: TrackingHelperParameters,
) {
    setAdId(adId)
    setVasFlow(trackingHelperParameters.vasFlow)

    addSessionProperties()
    addUserProperties()
    // Category level one is a pair whose first is the id and second the name; a null pair passes
    // null for both.
    putParam("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    putStringParam("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    setDiscountType(trackingHelperParameters.discountType)
    setSellerId(trackingHelperParameters.sellerInfo?.id)
    setSellerType(trackingHelperParameters.sellerInfo?.type)
    setDiscountValue(trackingHelperParameters.discountValue)
    addPageProperties()

    if (!PromoteHelper.isPromoteFlow(trackingHelperParameters.vasFlow)) {
        setListingFeeVisible(trackingHelperParameters.listingFeeVisible)
    }
    putParam("discount_visibility", trackingHelperParameters.discountVisible)

}
