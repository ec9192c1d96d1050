package app.analytics

import tracking.TrackingScope

/** Takes the event's type ("pv" or "click") from the "event_type" parameter already filled in. */
internal fun addEventType(scope: TrackingScope) {
    scope.eventType = scope.params["event_type"] as? String
}

/**
 * Sends nothing itself: the event goes out once, through TrackerImpl's Ninja delegate, with the
 * device's attributes that EventTracker adds after this call.
 */
internal fun send(scope: TrackingScope) {
}
