package com.syletia.posting.catalogs.viewmodel

import tracking.TrackingScope

/* The catalogue view model's event parameters, written from CatalogsViewModel's calls. */

/** The default touch point and the common parameters. */
fun TrackingScope.addBaseParams() {
    TrackingScope.setDefaultTouchPoint(this)
    TrackingScope.addCommonParams(this)
}

/** The ad's category, as the posting events carry it. */
fun TrackingScope.putCategoryId(categoryId: String?) {
    params["category_id"] = categoryId
}
