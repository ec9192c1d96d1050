/*
 * Fills the packet purchase start event on a tracking scope from the gross revenue and quantity
 * strings plus the helper parameters. Base parameters go first. Revenue, quantity, user, discount,
 * package, category, paid and pre-discount price fields follow, then the common parameters. The
 * discount list, tier, label and visibility come last. No ad or seller fields are set here.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters

import tracking.TrackingScope
import dl.addBaseParams
import dl.addCommonParams
import dl.putString
import dl.putValue

import analytics.setDiscountId
import analytics.setDiscountLabel
import analytics.setDiscountList
import analytics.setDiscountTier
import analytics.setDiscountValue
import analytics.setPackageName
import analytics.setPaid
import analytics.setUserIds

suspend fun TrackingScope.trackPacketPurchaseStart(
    grossRevenue: String,
    fQuantity: String,
    trackingHelperParameters: TrackingHelperParameters
) {
    addBaseParams()
    putString("f_gross_revenue", grossRevenue)
    putString("f_quantity", fQuantity)
    setUserIds(trackingHelperParameters.userId, trackingHelperParameters.sessionId)
    setDiscountId(trackingHelperParameters.discountParams.discountId)
    setDiscountValue(trackingHelperParameters.discountParams.discountValue)

    putString("package_id", trackingHelperParameters.packageId)
    putString("package_variant_id", trackingHelperParameters.packageVariantId)
    putValue("cat_l1_id", trackingHelperParameters.category?.first)
    putString("cat_l1_name", trackingHelperParameters.category?.second)
    setPackageName(trackingHelperParameters.packageName)
    setPaid(trackingHelperParameters.isPaid)
    putValue("price_before_discount", trackingHelperParameters.priceBeforeDiscount)
    addCommonParams()

    setDiscountList(trackingHelperParameters.discountList)
    setDiscountTier(trackingHelperParameters.discountParams.discountTier)
    setDiscountLabel(trackingHelperParameters.discountLabel)
    // Visibility here comes from hasDiscount, not from whether discountList is empty as in the
    // listing-fee event.
    putValue("discount_visibility", trackingHelperParameters.hasDiscount)
}
