package analytics

import tracking.TrackingScope
import tracking.addDefaultParams as addDefaults

/** The common (user, platform) and session parameters of an event, as the CV parsing trackers add them. */
fun addDefaultParams(scope: TrackingScope) = scope.addDefaults()
