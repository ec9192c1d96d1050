package com.norravia.common.category.chooser.tracking

import tracking.TrackingScope

/* The category chooser's event parameters (written from the tracker's calls). */

internal fun TrackingScope.setCategoryId(categoryId: String) {
    params["category_id"] = categoryId
}

/** The category was chosen, not only shown. */
internal fun TrackingScope.markSelected() {
    params["selected"] = true
}
