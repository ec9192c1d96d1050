package com.syletia.jobs.jobposting.impl.midara.ui.helpers.tracking

import tracking.TrackingScope

/* The bio-auth events' parameters (written from MidaRaTracker's calls). */

internal fun TrackingScope.setCategory(categoryId: String) {
    params["category_id"] = categoryId
}

/** The event's parameters are complete: the tracker sends the event when the builder block returns. */
internal fun TrackingScope.send() = Unit
