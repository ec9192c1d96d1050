package tracking

/** Adds one (name to value) parameter to the event. */
fun TrackingScope.track(param: Pair<String, Any?>) = addParameter(param.first, param.second)
