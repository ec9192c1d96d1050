package pl.velvolin.app.ad.tracking

import tracking.TrackingScope

/* The event parameters that the ad page's seller section tracker sets (written from its calls: nothing in the tree has them). */

/** The event's parameters, under the name the seller section's tracker uses. */
val TrackingScope.attributes: MutableMap<String, Any?> get() = params

/** The event comes from the ad page. */
fun TrackingScope.setScreen() {
    setTouchPointPage("ad_page")
}

fun TrackingScope.setPageSource(pageSource: String) {
    params["page_source"] = pageSource
}

fun TrackingScope.setReferrer(referrer: String) {
    params["referrer"] = referrer
}

/** The seller's trading type (private or business), as the posting events name it. */
fun TrackingScope.setTradingType(tradingType: String?) {
    params["user_trading_type"] = tradingType
}
