package analytics

import tracking.TrackingScope

/** The push a tracked event came from (pl.velvolin.initialiser.trackPush). */
fun TrackingScope.setCanonicalPushId(pushId: String) {
    params["canonical_push_id"] = pushId
}

/** The notification category of the push a tracked event came from. */
fun TrackingScope.setNotificationCategory(category: String) {
    params["notification_category"] = category
}
