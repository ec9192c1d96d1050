package com.norravia.listing.shops.ui.tabs.adlist

import tracking.TrackingScope

/* Parameters of the shop ad list's events (written from ShopAdListTracker, their caller). */

/** Drops what the scope holds, so the event carries only what is set after. */
internal fun TrackingScope.resetTracking() {
    params.clear()
}

internal fun TrackingScope.trackPageType(pageType: String?) {
    params["page_type"] = pageType
}
