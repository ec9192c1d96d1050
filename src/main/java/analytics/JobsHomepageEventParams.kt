package analytics

import tracking.TrackingScope

/*
 * Event parameters that the jobs homepage's tracker sets (written from its calls; the parameter
 * names are read from the functions' names).
 */

fun TrackingScope.setPosition(position: Int) {
    params["position"] = position
}

fun TrackingScope.setCustomTrackingData(customTrackingData: String) {
    params["custom_tracking_data"] = customTrackingData
}

fun TrackingScope.setEventImpressions(eventImpressions: Int) {
    params["event_impressions"] = eventImpressions
}
