package app.analytics

import com.solrarel.clm.clm_android_ninja_base.Ninja
import tracking.TrackingScope

/** Takes the event's type ("pv" or "click") from the "event_type" parameter already filled in. */
internal fun addEventType(scope: TrackingScope) {
    scope.eventType = scope.params["event_type"] as? String
}

/**
 * Sends the scope's parameters through Ninja to every tracker: a page view under its action name,
 * anything else as an event named by "action_type". Without a name nothing is sent.
 */
internal fun send(scope: TrackingScope) {
    val name = scope.eventName ?: scope.params["action_type"] as? String ?: return
    if (scope.eventType == "pv") {
        Ninja.trackView(name, scope.params.toMap())
    } else {
        Ninja.trackEvent(name, scope.params.toMap())
    }
}
