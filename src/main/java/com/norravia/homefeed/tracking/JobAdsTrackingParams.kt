package com.norravia.homefeed.tracking

import com.norravia.common.category.model.Category
import tracking.TrackingScope

/* Parameters of the recommended job ads' events (written from RecommendedJobAdsTracker). */

fun setTouchPointPage(scope: TrackingScope, page: String) {
    scope.params["touch_point_page"] = page
}

fun setCategory(scope: TrackingScope, categoryName: String?) {
    scope.params["category"] = categoryName
}

fun setAds(scope: TrackingScope, ads: String) {
    scope.params["ads"] = ads
}

/** A job category: its view type is "job", the type that job ads' categories carry. */
val Category.isJobCategory: Boolean get() = viewType == "job"
