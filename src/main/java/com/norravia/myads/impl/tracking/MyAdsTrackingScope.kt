package com.norravia.myads.impl.tracking

import tracking.TrackingScope

/* The page parameters that the my-ads tracking calls add to an event (see MyAdsTracking). */

/** The event's parameters, as the my-ads tracking helpers fill them. */
val TrackingScope.preparedProperties: MutableMap<String, Any?> get() = params

fun TrackingScope.addPageName(pageName: String) {
    params["page_name"] = pageName
}

fun TrackingScope.addPageType(pageType: String) {
    params["page_type"] = pageType
}

fun TrackingScope.isPageTypeSet(): Boolean = params["page_type"] != null

/** The my-ads screens' own page type. */
fun TrackingScope.addDefaultPageType() = addPageType("my_ads")
