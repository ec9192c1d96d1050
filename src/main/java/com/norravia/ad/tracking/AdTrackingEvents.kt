package com.norravia.ad.tracking

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope
import tracking.setAdData

/*
 * The parameters of the ad page's ad events and chat events (nowhere in the tree; written from AdPageTrackerHelper's
 * calls): the ad, its position in the list it was opened from, its view count, the seller's trading type, the
 * delivery's shipping methods and whether the part fits the user's vehicle. Unknown values are left out.
 */
fun TrackingScope.trackAdEvent(
    ad: Ad,
    position: Int,
    viewCount: Int? = null,
    traderType: String? = null,
    shippingMethods: String? = null,
    hasCompatibility: Boolean = false,
) {
    setAdData(ad)
    params["ad_position"] = position
    viewCount?.let { params["view_count"] = it }
    traderType?.let { params["trader_type"] = it }
    shippingMethods?.let { params["shipping_methods"] = it }
    params["has_compatibility"] = hasCompatibility
}

/** An ad event sent about a chat with the seller. */
fun TrackingScope.trackAdChatEvent(
    ad: Ad,
    position: Int,
    viewCount: Int? = null,
    traderType: String? = null,
    shippingMethods: String? = null,
    hasCompatibility: Boolean = false,
) {
    trackAdEvent(ad, position, viewCount, traderType, shippingMethods, hasCompatibility)
    params["touch_point_page"] = "ad_page"
}
