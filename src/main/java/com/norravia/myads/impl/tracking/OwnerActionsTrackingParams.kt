package com.norravia.myads.impl.tracking

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope

/* The event parameters that owner-action tracking (OwnerActionsTracker) adds, written from its calls. */

fun TrackingScope.setAd(ad: Ad) {
    params["ad_id"] = ad.id
    params["ad_category_id"] = ad.category?.id
}

fun TrackingScope.setCategoryId(categoryId: String?) {
    params["category_id"] = categoryId
}

fun TrackingScope.setPageName(pageName: String) = pageName(pageName)

fun TrackingScope.extraParams(): MutableMap<String, Any?> = params

fun TrackingScope.addUserParams() = userStatus()

/** The ad's own parameters are set by the event (setAdId, categories); nothing is added here. */
fun TrackingScope.addAdParams() = Unit

fun TrackingScope.addPlatformParams() {
    params["platform"] = "android"
}
