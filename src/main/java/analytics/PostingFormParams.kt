package analytics

import tracking.TrackingScope

/*
 * Event parameters the posting form's events add (written from PostAdFormController's calls). The
 * other helpers it names live where they are declared (dl, tracking, app.analytics).
 */

/** The device's platform and the app's version. */
fun TrackingScope.addDeviceParams() {
    TrackingScope.addCommonParams(this)
    addVersion()
}

fun TrackingScope.addParam(name: String, value: Any?) {
    params[name] = value
}

/** The event is sent from the posting form's page. */
fun TrackingScope.addPostingPage() = setTouchPointPage("posting")
