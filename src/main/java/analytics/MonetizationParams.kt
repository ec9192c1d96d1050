package analytics

import tracking.TrackingScope

/*
 * The payment and package parameters that tracker2's event builders add (written from their
 * callers; the key is the helper's name in snake case where the callers name none, and the "f_"
 * keys the payment events already write elsewhere).
 */

private fun TrackingScope.put(key: String, value: Any?) {
    params[key] = value
}

fun TrackingScope.putBusinessUser(isBusiness: Boolean) = put("business_user", isBusiness)

fun TrackingScope.putCurrency(currency: String?) = put("currency", currency)

fun TrackingScope.putIsFree(isFree: Boolean) = put("is_free", isFree)

fun TrackingScope.putOrderId(orderId: String?) = put("order_id", orderId)

fun TrackingScope.setOrderId(orderId: String?) = putOrderId(orderId)

fun TrackingScope.putTransactionId(transactionId: String?) = put("transaction_id", transactionId)

fun TrackingScope.putPaymentStatus(status: String?) = put("payment_status", status)

fun TrackingScope.putVasFlow(vasFlow: String?) = put("vas_flow", vasFlow)

fun TrackingScope.putPackageType(type: String?) = put("package_type", type)

fun TrackingScope.setPackageName(name: String?) = put("package_name", name)

fun TrackingScope.setPaid(isPaid: Boolean) = put("paid", isPaid)

fun TrackingScope.setFeatured(isFeatured: Boolean) = put("featured", isFeatured)

/** The seller's id and type. */
fun TrackingScope.putSellerInfo(sellerId: String?, sellerType: String?) {
    put("seller_id", sellerId)
    put("seller_type", sellerType)
}

/** The region and city of the event's location. */
fun TrackingScope.putLocation(regionId: String?, cityId: String?) {
    put("region_id", regionId)
    put("city_id", cityId)
}

/** The signed-in user's and the session's ids. */
fun TrackingScope.setUserIds(userId: String?, sessionId: String?) {
    put("user_id", userId)
    put("session_id", sessionId)
}

fun TrackingScope.putDiscountId(id: Any?) = put("f_discount_id", id)

fun TrackingScope.putDiscountValue(value: Any?) = put("f_discount_value", value)

fun TrackingScope.putDiscountType(type: Any?) = put("f_discount_type", type)

fun TrackingScope.setDiscountId(id: Any?) = putDiscountId(id)

fun TrackingScope.setDiscountValue(value: Any?) = putDiscountValue(value)

fun TrackingScope.setDiscountTier(tier: Any?) = put("f_discount_tier", tier)

fun TrackingScope.setDiscountLabel(label: String?) = put("f_discount_label", label)

/** The discounts shown, as "[a,b]"; an empty list adds nothing. */
fun TrackingScope.setDiscountList(discounts: List<Any?>?) {
    if (!discounts.isNullOrEmpty()) put("f_discount_list", discounts.joinToString(",", "[", "]"))
}

/** The discount's id, value and type; no discount adds nothing. */
fun TrackingScope.putDiscount(discount: com.norravia.common.util.TrackingHelperParameters.Discount?) {
    if (discount == null) return
    putDiscountId(discount.id)
    putDiscountValue(discount.value)
    putDiscountType(discount.type)
}
