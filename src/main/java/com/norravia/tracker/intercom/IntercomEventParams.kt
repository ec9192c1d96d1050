/*
 * Maps event names to string-array resources that list which parameters each event may send, and
 * trims an event's parameter map down to that list. filterEventParams looks up the event's entry
 * in EVENT_PARAMS, loads the array from the Context's resources, and filters the map.
 */
package com.norravia.tracker.intercom

import android.content.Context

/**
 * Keys are tracked event names and values are string-array resource ids. Several delivery events
 * share one allow-list, so editing that array changes all of them together.
 */
public val EVENT_PARAMS: Map<String, Int> = mapOf(
    "ad_page" to R.array.intercom_params_ad_page,
    "favourite_ad_click" to R.array.intercom_params_favourite_ad_click,
    "favourite_search_save" to R.array.intercom_params_favourite_search_save,
    "listing_home" to R.array.intercom_params_listing_home,
    "reply_chat_sent" to R.array.intercom_params_reply_chat_sent,
    "posting_success" to R.array.intercom_params_posting_success,
    "bundles_confirmpaid" to R.array.intercom_params_bundles_confirmpaid,
    "my_olx" to R.array.intercom_params_my_olx,
    "delivery_orders_reject_deal" to R.array.intercom_params_delivery,
    "delivery_orders_rejection_confirm" to R.array.intercom_params_delivery,
    "delivery_seller_conf_summary_click" to R.array.intercom_params_delivery,
    "delivery_buyer_payment_finalize_cancel" to R.array.intercom_params_delivery,
    "delivery_seller_abort_click" to R.array.intercom_params_delivery,
    "delivery_seller_cancel_click" to R.array.intercom_params_delivery,
    "delivery_seller_cancel_confirm_click" to R.array.intercom_params_delivery,
    "delivery_shipment_provider" to R.array.intercom_params_delivery,
    "delivery_module_available" to R.array.intercom_params_delivery,
    "delivery_seller_cancel_order_conf" to R.array.intercom_params_delivery
)

/**
 * Events with no entry here, or whose array is empty, keep every non-null parameter, while listed
 * events keep only the named keys.
 */
public fun Map<String, Any?>.filterEventParams(context: Context, eventName: String): Map<String, Any?> {
    val eventsArrayRes = EVENT_PARAMS[eventName]
    val eventsArray = eventsArrayRes?.let { context.resources.getStringArray(eventsArrayRes) }
    val eventArray = eventsArray ?: emptyArray()
    // Null values are dropped in every case. For example, with params {a=1, b=null, c=2}, an array
    // of ["a"] yields {a=1}, and an unlisted event yields {a=1, c=2}.
    return this.filter { it.value != null && (eventArray.isEmpty() || it.key in eventArray) }
}
