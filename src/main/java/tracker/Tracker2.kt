package tracker

import tracking.TrackerEvent

/** An audience-measurement tracker fed with the app's tracked events (app.tracker.gemius.GemiusTracker). */
interface Tracker2 {
    fun init(
        version: String,
        loggingEnabled: Boolean,
        countryCode: String,
        categoryCodeProvider: (categoryId: String) -> String?,
    )

    fun clearCookies()

    fun track(trackerEvent: TrackerEvent)
}
