package app.analytics

import tracking.TrackingScope
import tracking.putParams

/** The posting form's place on an event (PostAdLocationEventCollector; written from its call). */
internal fun TrackingScope.putLocationParams(locationParams: Map<String, String?>) = putParams(locationParams)
