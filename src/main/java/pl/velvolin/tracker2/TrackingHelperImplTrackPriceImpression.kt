/*
 * Records a price impression for one feature on the receiving TrackingScope, taking the ad id from
 * TrackingHelperParameters instead of a separate argument.
 */
package pl.velvolin.tracker2

import analytics.putSellerInfo
import analytics.putVasFlow
import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import dl.putAdId
import dl.putString
import java.math.BigDecimal

suspend fun TrackingScope.trackPriceImpression(
    trackingHelperParameters: TrackingHelperParameters,
    featureId: String,
    price: BigDecimal,
    discountId: String
) {
    addUserAttributes()
    putAdId(trackingHelperParameters.adId)
    putSellerInfo(
        trackingHelperParameters.sellerId,
        trackingHelperParameters.sellerType
    )
    putString("f_feature_id", featureId)
    putListingStatus(trackingHelperParameters.listing?.status)
    putVasFlow(trackingHelperParameters.vasFlow)
    addPlatformAttributes()
    // BigDecimal.toString keeps the scale, so a price of 12.50 is sent as "12.50".
    putString("f_gross_revenue", price.toString())
    putString("f_discount_id", discountId)
}
