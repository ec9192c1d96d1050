/*
 * Fills the listing-fee selection event on a tracking scope from the helper parameters, plus an
 * explicit ad ID and gross revenue string. Base parameters go first. Discount, ad, user, package
 * and seller fields come next, then the common parameters. The discount list, tier, label and
 * visibility flag are set last.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters

import tracking.TrackingScope
import dl.addBaseParams
import dl.addCommonParams
import dl.putString
import dl.putValue
import dl.setAdId
import dl.setSellerId
import dl.setSellerName

import analytics.setDiscountId
import analytics.setDiscountLabel
import analytics.setDiscountList
import analytics.setDiscountTier
import analytics.setDiscountValue
import analytics.setPaid
import analytics.setUserIds

suspend fun TrackingScope.trackListingFeeSelected(
    trackingHelperParameters: TrackingHelperParameters,
    adId: String,
    grossRevenue: String
) {
    addBaseParams()
    setDiscountId(trackingHelperParameters.discountParams.discountId)
    setDiscountValue(trackingHelperParameters.discountParams.discountValue)
    putString("f_gross_revenue", grossRevenue)

    setAdId(adId)
    setUserIds(trackingHelperParameters.userId, trackingHelperParameters.sessionId)
    putString("package_variant_id", trackingHelperParameters.packageVariantId)
    setPaid(trackingHelperParameters.isPaid)
    putValue("price_before_discount", trackingHelperParameters.priceBeforeDiscount)

    // A null sellerInfo passes null for both seller fields instead of throwing.
    setSellerId(trackingHelperParameters.sellerInfo?.sellerId)
    setSellerName(trackingHelperParameters.sellerInfo?.sellerName)
    addCommonParams()

    setDiscountList(trackingHelperParameters.discountList)
    setDiscountTier(trackingHelperParameters.discountParams.discountTier)
    setDiscountLabel(trackingHelperParameters.discountLabel)
    // Visibility follows the list rather than a separate flag, so an empty discount list gives
    // false.
    putValue("discount_visibility", trackingHelperParameters.discountList.isNotEmpty())
}
