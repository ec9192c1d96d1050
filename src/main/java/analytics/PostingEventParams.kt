package analytics

import tracking.TrackingScope

/* The typed event parameters that the posting screens (catalogue suggestions) add, written from their calls. */

fun TrackingScope.putStringParam(key: String, value: String?) {
    params[key] = value
}

fun TrackingScope.putIntParam(key: String, value: Int?) {
    params[key] = value
}

fun TrackingScope.putNumberParam(key: String, value: Number?) {
    params[key] = value
}
