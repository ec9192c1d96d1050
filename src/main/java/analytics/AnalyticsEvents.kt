package analytics

import tracking.TrackingScope

/**
 * Writes plain parameters into a tracking event's scope. A null value is written as null (the key
 * is then sent without a value), so a later write on the same key always wins.
 */
object AnalyticsEvents {

    fun putValue(scope: TrackingScope, key: String, value: Any?) {
        scope.params[key] = value
    }

    fun putString(scope: TrackingScope, key: String, value: String?) {
        scope.params[key] = value
    }

    /** Adds every entry of [data]; null adds nothing. */
    fun addData(scope: TrackingScope, data: Map<String, Any?>?) {
        data?.let { scope.params.putAll(it) }
    }

    /** The page's parameters, as [addData]. */
    fun addParameters(scope: TrackingScope, parameters: Map<String, Any?>?) = addData(scope, parameters)
}
