/*
 * Puts the shop's id, lowercased business type name and subdomain into the tracking params, each
 * null when the shop or that field is missing.
 */
package com.norravia.listing.shops.ui

import shopmodel.ShopContactModel
import tracking.putParams
import tracking.TrackingScope
import java.util.Locale

fun TrackingScope.trackShopView(shop: ShopContactModel?) {
    putParams(mapOf(
        "shop_id" to shop?.id,
        "domain_type" to shop?.businessType?.name?.lowercase(Locale.ROOT),
        "shop_subdomain" to shop?.subdomain
    ))
}
