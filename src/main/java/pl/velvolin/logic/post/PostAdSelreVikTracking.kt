package pl.velvolin.logic.post

import analytics.addPostingPage
import tracking.TrackingScope

/* Parameters of the category fields' events (written from PostAdSelreVikController's calls). */

/** The key of the field the event is about. */
fun TrackingScope.trackFieldKey(fieldKey: String?) {
    fieldKey?.let { params["field_key"] = it }
}

/** A price event is about the "price" field. */
fun TrackingScope.trackPriceEvent() = trackFieldKey("price")

/** The price field stands on the posting page. */
fun TrackingScope.trackPriceAttributes() = addPostingPage()
