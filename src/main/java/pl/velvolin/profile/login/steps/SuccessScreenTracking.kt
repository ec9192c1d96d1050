package pl.velvolin.profile.login.steps

import tracking.TrackingScope

/** The screen that led to the success screen, sent as the event's "source"; none when null. */
internal fun TrackingScope.source(source: String?) {
    source?.let { params()["source"] = it }
}
