/*
 * When the Optional holds an AnalyticsTracker, this initializer flushes it and then subscribes it
 * to every event Tracker2 emits. PAGEVIEW events go to trackScreenView and EVENT events to
 * trackEvent, each with the event's name and params. With an empty Optional nothing is flushed or
 * subscribed.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.norravia.common.tracker.TrackerEventType
import com.norravia.common.util.AnalyticsTracker
import com.norravia.common.util.Tracker2
import tracking.TrackerEvent
import java.util.Optional

class TrackerInitializer(
    private val tracker: Tracker2,
    private val trackerPanel: Optional<AnalyticsTracker>
) : Initializer {
    override fun attachApplication(application: Application) = trackerPanel.ifPresent(::initTrackerPanel)

    private fun initTrackerPanel(trackerPanel: AnalyticsTracker) {
        trackerPanel.flush()
        tracker.addListener { trackerEvent -> trackerPanel.dispatchEvent(trackerEvent) }
    }

    private fun AnalyticsTracker.dispatchEvent(trackerEvent: TrackerEvent) {
        when (trackerEvent.type) {
            TrackerEventType.PAGEVIEW -> trackScreenView(trackerEvent.name, trackerEvent.params)
            TrackerEventType.EVENT -> trackEvent(trackerEvent.name, trackerEvent.params)
        }
    }
}
