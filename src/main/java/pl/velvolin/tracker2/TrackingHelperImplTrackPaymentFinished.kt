/*
 * Records a finished payment on the receiving TrackingScope. It stores the caller's order id, ad
 * id, revenue, quantity and payment method. It also stores seller, user, discount, package,
 * category, currency, listing, flow, transaction and payment-status fields read from
 * TrackingHelperParameters. Every value goes through a put call on the scope, and
 * addUserAttributes and addPlatformAttributes insert shared attribute groups in between.
 */
package pl.velvolin.tracker2

import analytics.putBusinessUser
import analytics.putCurrency
import analytics.putDiscountId
import analytics.putDiscountType
import analytics.putDiscountValue
import analytics.putIsFree
import analytics.putOrderId
import analytics.putPaymentStatus
import analytics.putSellerInfo
import analytics.putTransactionId
import analytics.putVasFlow
import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import dl.putAdId
import dl.putAdType
import dl.putString
import dl.putValue

suspend fun TrackingScope.trackPaymentFinished(
    orderId: String,
    adId: String,
    trackingHelperParameters: TrackingHelperParameters,
    grossRevenue: String,
    quantity: String,
    paymentMethod: String
) {
    putOrderId(orderId)
    putAdId(adId)
    putSellerInfo(trackingHelperParameters.sellerId, trackingHelperParameters.sellerType)
    // Revenue and quantity arrive as strings and are stored under fixed keys with no conversion.
    putString("f_gross_revenue", grossRevenue)
    putString("f_quantity", quantity)
    putBusinessUser(trackingHelperParameters.isBusinessUser)
    addUserAttributes()
    putDiscountId(trackingHelperParameters.discount.id)
    putDiscountValue(trackingHelperParameters.discount.value)
    putString("package_id", trackingHelperParameters.packageId)
    putString("package_variant_id", trackingHelperParameters.packageVariantId)
    // categoryL1 is a pair of id and name, and when it is null both the id and the name are passed
    // as null.
    putValue(
        "cat_l1_id",
        trackingHelperParameters.categoryL1?.first
    )
    putString(
        "cat_l1_name",
        trackingHelperParameters.categoryL1?.second
    )
    putCurrency(trackingHelperParameters.currency)
    putIsFree(trackingHelperParameters.isFree)
    putValue(
        "price_before_discount",
        trackingHelperParameters.priceBeforeDiscount
    )
    // When listing is null, both listing status and ad type receive null.
    putListingStatus(trackingHelperParameters.listing?.status)
    putAdType(trackingHelperParameters.listing?.type)
    putString("f_payment_method", paymentMethod)
    putVasFlow(trackingHelperParameters.vasFlow)
    addPlatformAttributes()
    putTransactionId(trackingHelperParameters.transactionId)
    putDiscountType(trackingHelperParameters.discount.type)
    putPaymentStatus(trackingHelperParameters.paymentStatus)
    putValue(
        "discount_visibility",
        trackingHelperParameters.isDiscountVisible
    )
}
