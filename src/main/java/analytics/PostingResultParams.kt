package analytics

import com.norravia.common.util.Tracker2
import pl.velvolin.data.PostingResult
import tracking.TrackingScope

/*
 * The posting success screens' events and parameters (PostAdSuccessFragment, EditAdSuccessFragment),
 * written from their calls. An edit's events are named "editing_..." in place of "posting_...", as
 * the posting form's other events are (Tracker2.trackPostingEvent).
 */

/** A screen's view event. */
fun trackView(tracker: Tracker2, eventName: String, isEditing: Boolean, block: suspend TrackingScope.() -> Unit) =
    tracker.trackPostingEvent(eventName, isEditing, block)

/** A click on the screen. */
fun trackEvent(tracker: Tracker2, eventName: String, isEditing: Boolean, block: suspend TrackingScope.() -> Unit) =
    tracker.trackPostingEvent(eventName, isEditing, block)

/** The posted ad: its id, status and category. */
fun TrackingScope.postingResult(result: PostingResult) {
    params["ad_id"] = result.adId
    params["ad_status"] = result.adStatus
    params["category_id"] = result.categoryId
}

fun TrackingScope.addPostingResult(result: PostingResult) = postingResult(result)

fun TrackingScope.sellMobile(value: Boolean?) {
    params["sell_mobile"] = value
}

fun TrackingScope.sellSafety(value: Boolean?) {
    params["sell_safety"] = value
}

fun TrackingScope.addDiscountSource(source: String?) {
    params["discount_source"] = source
}

/** The posting session's id, as the form's cancel event gives it (app.analytics.putSessionId). */
fun TrackingScope.addSessionId(sessionId: String?) {
    params["posting_session_id"] = sessionId
}

fun TrackingScope.addStoredId(storedId: String?) {
    params["stored_id"] = storedId
}
