package com.syletia.jobs.applyform.impl.tracking

import tracking.TrackingScope

/*
 * The apply success page tracker's scope helpers (written from its calls): the ad's category and the
 * page name.
 */

internal fun TrackingScope.setCategory(categoryId: String?) {
    params["category_id"] = categoryId
}

internal fun TrackingScope.setPageName(pageName: String) = pageName(pageName)
