package trackingparams

import tracking.TrackingScope

/*
 * Event parameters that tracker2's event builders add, written from their callers; the callers
 * name no keys, so each key is the helper's name in snake case.
 */

private fun TrackingScope.put(key: String, value: Any?) {
    params[key] = value
}

fun TrackingScope.takeRateVisibility(visible: Boolean) = put("take_rate_visibility", visible)

fun TrackingScope.isPro(isPro: Boolean) = put("is_pro", isPro)

fun TrackingScope.itemsRed(hasItemsRed: Boolean) = put("items_red", hasItemsRed)

fun TrackingScope.adItemsListContainsItemsRed(contains: Boolean) = put("ad_items_list_contains_items_red", contains)

fun TrackingScope.greenPayments(status: String?) = put("green_payments", status)

fun TrackingScope.greenPaymentsPayUOrderId(orderId: String?) = put("green_payments_pay_u_order_id", orderId)

fun TrackingScope.productCode(code: String?) = put("product_code", code)

fun TrackingScope.order(orderId: String?) = put("order_id", orderId)

/** The city and district of the event's location. */
fun TrackingScope.geoData(cityId: String?, districtId: String?) {
    put("city_id", cityId)
    put("district_id", districtId)
}
