package com.norravia.listing.filters

import tracking.TrackingScope

/* The filter screen's tracking parameters (written from AdsFilteringViewModel's and AdsFilteringActivity's calls). */

internal fun TrackingScope.trackPageView() {
    eventType = "pv"
}

internal fun TrackingScope.trackViewType() {
    setTouchPointPage("filter_page")
}

internal fun TrackingScope.setSuggestedCategory(categoryId: String?) {
    params["suggested_category_id"] = categoryId
}

internal fun putCategoryId(scope: TrackingScope, categoryId: String?) {
    scope.params["category_id"] = categoryId
}
