/*
 * Forwards page views and events to Tracker2. Both paths run the same scope setup, which copies
 * every data entry into the scope's params. It then passes any touch-point button and page values
 * it finds to their dedicated setters.
 */
package com.syletia.jobs.shared.tracker

import com.norravia.common.util.Tracker2
import tracking.TrackingScope

class JobsSharedTracker(
    private val tracker: Tracker2,
) : AnalyticsTracker {

    override fun trackPageView(name: String, data: Map<String, Any?>) {
        tracker.pageView(name) {
            applyTrackingParams(data)
        }
    }

    override fun trackEvent(name: String, data: Map<String, Any?>) {
        tracker.event(name) {
            applyTrackingParams(data)
        }
    }

    private fun TrackingScope.applyTrackingParams(data: Map<String, Any?>) {
        params().putAll(data)
        // These reads run after putAll, so they see the values just copied from data. A null
        // result skips the setter.
        params().touchPointButton()?.let { setTouchPointButton(it) }
        params().touchPointPage()?.let { setTouchPointPage(it) }
    }
}
