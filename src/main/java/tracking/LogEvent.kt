package tracking

/** Puts the given parameters on the event being built. */
fun TrackingScope.logEvent(vararg params: Pair<String, Any?>) {
    params().putAll(params)
}
