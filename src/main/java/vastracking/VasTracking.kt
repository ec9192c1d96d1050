package vastracking

import tracking.TrackingScope

/*
 * The VAS (paid feature) parameters that tracker2's event builders add, written from their
 * callers; the key is the helper's name in snake case.
 */

private fun TrackingScope.put(key: String, value: Any?) {
    params[key] = value
}

fun TrackingScope.setVasFlow(vasFlow: String?) = put("vas_flow", vasFlow)

fun TrackingScope.setVasPrice(price: Any?) = put("vas_price", price)

fun TrackingScope.setVasCurrency(currency: String?) = put("vas_currency", currency)

fun TrackingScope.setVasDuration(duration: String?) = put("vas_duration", duration)

fun TrackingScope.setVasOption(option: String?) = put("vas_option", option)

fun TrackingScope.setListingFeeVisible(visible: Boolean?) = put("lf_visibility", visible)

fun TrackingScope.setDiscountType(type: String?) = put("f_discount_type", type)

fun TrackingScope.setDiscountValue(value: String?) = put("f_discount_value", value)
