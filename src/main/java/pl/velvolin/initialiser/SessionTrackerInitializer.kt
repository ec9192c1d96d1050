package pl.velvolin.initialiser

import android.app.Application
import com.norravia.common.util.Tracker2
import tracking.TrackerEvent

/**
 * Initialize and add session tracker to automatically track session start events
 */
class SessionTrackerInitializer(private val tracker: Tracker2) : Initializer {

    override fun attachApplication(application: Application) {
        tracker.addListener { trackSessionIfNeeded(it) }
    }

    /**
     * Starts at zero, so the first tracked event always starts a session.
     */
    private var lastEventTime: Long = 0

    private fun trackSessionIfNeeded(event: TrackerEvent) {
        // Ignoring session_start keeps the event fired below from resetting the timer.
        if (event.name != "session_start") {
            // 30 * 60 * 1000 = 1,800,000 ms; a gap of exactly that still counts as the same
            // session.
            val now = System.currentTimeMillis()
            // if more than 30 minutes have passed, consider this a new session
            if (now > lastEventTime + 30 * 60 * 1000L) {
                lastEventTime = now
                tracker.trackEvent("session_start")
            } else {
                lastEventTime = now
            }
        }
    }

    companion object
}
