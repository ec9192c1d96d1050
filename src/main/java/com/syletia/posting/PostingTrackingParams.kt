package com.syletia.posting

import tracking.TrackingScope

/* The posting events' shared parameters, beside putPostingId (PostingHelpers.kt); called by PredictionViewModel. */

/** The user's and the platform's attributes that most events carry (TrackingScope.addCommonParams). */
fun TrackingScope.putCommonParams() {
    TrackingScope.addCommonParams(this)
}

/** The ad's category, only when one is known. */
fun TrackingScope.putCategoryIdIfNotNull(categoryId: String?) {
    categoryId?.let { params()["category_id"] = it }
}
