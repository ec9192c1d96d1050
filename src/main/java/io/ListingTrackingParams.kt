package io

import com.norravia.common.data.openapi.SourceType
import tracking.TrackingScope

/* Event parameters of the home feed's trackers (written from their callers). */

/** The ad's position in the list the user saw. */
fun TrackingScope.trackPosition(position: Int) {
    params["position"] = position
}

/** Why the ad was in the list (organic, promoted, recommended). */
fun TrackingScope.trackSource(source: SourceType) {
    params["source"] = source.name.lowercase()
}

/** How many ads the user had been shown before this event. */
fun setAlneRio(scope: TrackingScope, offset: Int) {
    scope.params["offset"] = offset
}
