package io

import tracking.TrackingScope

/** Event attributes that the jobs trackers set (written from the apply success page tracker's calls). */
object AnalyticsAttributes {

    fun setCount(scope: TrackingScope, count: Int) {
        scope.params["count"] = count
    }
}
