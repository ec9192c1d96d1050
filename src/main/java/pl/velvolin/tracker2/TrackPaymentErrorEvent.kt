/*
 * Fills the payment error event on a tracking scope from the order ID, ad ID, gross revenue and
 * quantity, plus the helper parameters. Unlike the other builders here, it sets the order, ad,
 * user, revenue, quantity and featured fields before the base parameters. Discount, package,
 * category and seller fields follow, then the common parameters. The discount visibility, list,
 * label, tier and pre-discount price come last.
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
import analytics.setFeatured
import analytics.setOrderId
import analytics.setPackageName
import analytics.setUserIds

suspend fun TrackingScope.trackPaymentErrorEvent(
    orderId: String,
    adId: String,
    trackingHelperParameters: TrackingHelperParameters,
    grossRevenue: String,
    quantity: String,
) {
    // The order and ad IDs come from the arguments; the ad ID is not read from
    // trackingHelperParameters.
    setOrderId(orderId)
    setAdId(adId)
    setUserIds(trackingHelperParameters.userId, trackingHelperParameters.sessionId)
    putString("f_gross_revenue", grossRevenue)
    putString("f_quantity", quantity)
    setFeatured(trackingHelperParameters.isFeatured)

    addBaseParams()
    setDiscountId(trackingHelperParameters.discountParams.discountId)
    setDiscountValue(trackingHelperParameters.discountParams.discountValue)

    putString("package_id", trackingHelperParameters.packageId)
    putString("package_variant_id", trackingHelperParameters.packageVariantId)

    putValue("cat_l1_id", trackingHelperParameters.category?.first)
    putString("cat_l1_name", trackingHelperParameters.category?.second)
    setPackageName(trackingHelperParameters.packageName)

    setSellerId(trackingHelperParameters.sellerInfo?.sellerId)
    setSellerName(trackingHelperParameters.sellerInfo?.sellerName)
    addCommonParams()

    // Visibility is taken from hasDiscount, and the price before discount is set last, after the
    // common parameters.
    putValue("discount_visibility", trackingHelperParameters.hasDiscount)
    setDiscountList(trackingHelperParameters.discountList)
    setDiscountLabel(trackingHelperParameters.discountLabel)
    setDiscountTier(trackingHelperParameters.discountParams.discountTier)
    putValue("price_before_discount", trackingHelperParameters.priceBeforeDiscount)
}
