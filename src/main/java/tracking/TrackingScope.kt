package tracking

import android.content.Context
import app.injection.AppComponent
import app.injection.parts.userSession
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The parameters of one tracking event, filled by the builder block of a [com.norravia.common.util.Tracker2]
 * call before the event goes out. The builder blocks read the app's context through it.
 * (Written for Tracker2's signature. The callers that named it
 * dl.TrackingScope, analytics.TrackingScope and tracker.TrackingScope use this one.)
 */
open class TrackingScope(val context: Context) {
    val params: MutableMap<String, Any?> = LinkedHashMap()

    /** The same map as [params], under the name that the shared-parameter helpers use. */
    val parameters: MutableMap<String, Any?> get() = params

    /** The same map as [params], under the name that the delivery helpers (lanvomex) use. */
    val map: MutableMap<String, Any?> get() = params

    /** The same map as [params], under the name that the posting form (PostAdFormController) uses. */
    val values: MutableMap<String, Any?> get() = params

    fun params(): MutableMap<String, Any?> = params

    fun context(): Context = context

    /** The name the event goes out under when it is not its action's name (page views set it). */
    var eventName: String? = null
        private set

    /** "pv" for a page view, "click" for an event; null until the event's type is added. */
    var eventType: String? = null

    fun setActionName(actionName: String) {
        eventName = actionName
    }

    /** Open, with a nullable page, for CompositeTrackerData, whose TouchPointTrackerData stores the page instead. */
    open fun setTouchPointPage(pageName: String?) {
        params["touch_point_page"] = pageName
    }

    fun setTouchPointButton(buttonName: String) {
        params["touch_point_button"] = buttonName
    }

    /** The button the event came from, under the names the account tab's calls give it. */
    fun touchPoint(buttonName: String?) {
        params["touch_point_button"] = buttonName
    }

    fun setTouchPoint(buttonName: String?) = touchPoint(buttonName)

    fun pageName(pageName: String) = setTouchPointPage(pageName)

    fun setSource(source: String) {
        params["source"] = source
    }

    fun addVersion() {
        params["app_version"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /** As the user tracker data puts it: whether anyone is signed in. */
    fun userStatus() {
        val app = (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        params["user_status"] = if (app.userSession().isLoggedIn) "logged_ciam" else "unlogged"
    }

    /** The helpers that tracker2's event builders call on the class (TrackingScope.addCommonParams(this)). */
    companion object {
        /** The user's and the platform's attributes, which most events carry. */
        fun addCommonParams(scope: TrackingScope) {
            scope.userStatus()
            scope.params["platform"] = "android"
            scope.addVersion()
        }

        /** The touch point of an event whose caller names no button: "default", unless one is set. */
        fun setDefaultTouchPoint(scope: TrackingScope) {
            if (scope.params["touch_point_button"] == null) scope.params["touch_point_button"] = "default"
        }

        fun setAdCategory(scope: TrackingScope, categoryId: Any?) {
            scope.params["category_id"] = categoryId
        }

        fun setTouchPointButton(scope: TrackingScope, buttonName: String?) {
            scope.params["touch_point_button"] = buttonName
        }
    }
}

fun TrackingScope.putParams(data: Map<String, Any?>) {
    params.putAll(data)
}

/** Adds one parameter to the event; a null value is kept as null and left out when the event goes out. */
fun TrackingScope.addParameter(name: String, value: Any?) {
    params[name] = value
}
