/*
 * Sets the shared event parameters on a tracking scope, reading debug flag, language and user from
 * a Hilt entry point. It then tags the event as a click or a page view, which also sets the action
 * name, and hands the scope to send.
 */
package app.analytics

import com.norravia.common.tracker.TrackerEventType
import tracking.TrackingScope
import dagger.hilt.EntryPoints

fun TrackingScope.trackEvent(actionName: String, type: TrackerEventType) {
    // The environment is looked up from the application context on each call rather than injected
    // into the scope.
    val environment = EntryPoints.get(context.applicationContext, TrackingEnvironment::class.java) as TrackingEnvironment
    val isDebugMode = environment.isDebugMode()
    val language = environment.getLanguage()
    val userInfo = environment.getUserInfo()
    parameters.put("platform", "android")
    parameters.put("debug_mode", isDebugMode.toString())
    parameters.put("action_type", actionName)
    parameters.put("language", language)
    // An empty user id is stored as null; a null uuid stays null and an empty one becomes null.
    parameters.put("user_id", userInfo.userId.ifEmpty { null })
    parameters.put("user_uuid", userInfo.userUuid?.ifEmpty { null })
    when (type) {
        TrackerEventType.EVENT -> {
            parameters.put("event_type", "click")
            addEventType(this)
        }
        TrackerEventType.PAGEVIEW -> {
            parameters.put("event_type", "pv")
            addEventType(this)
            setActionName(actionName)
        }
    }
    send(this)
    // These two parameters are added after send(this) has already been called.
    addDarkMode()
    addOrientation()
}
