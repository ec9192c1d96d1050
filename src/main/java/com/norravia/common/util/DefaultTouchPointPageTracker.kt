/*
 * Wraps a Tracker so its page views and events carry a fixed touch-point page. Direct calls pass
 * that page wherever the caller's page is null, and builder calls set it before running the
 * caller's builder. Listeners go straight to the wrapped tracker.
 */
package com.norravia.common.util

import tracking.TrackerEvent
import tracking.TrackingScope

/**
 * A tracker that sends every page view and event of [tracker] from the page [touchPointPage]; a
 * touch-point page given with the call, or set by its builder, wins.
 */
class DefaultTouchPointPageTracker(private val tracker: Tracker, private val touchPointPage: String) : Tracker {

    override fun trackPage(name: String, data: Map<String, Any>?) = tracker.trackPage(name, touchPointPage, data)

    /**
     * The parameter shadows the property, hence this.touchPointPage for the fixed fallback.
     */
    override fun trackPage(name: String, touchPointPage: String?, data: Map<String, Any>?) =
        tracker.trackPage(name, touchPointPage ?: this.touchPointPage, data)

    override fun trackEvent(name: String, data: Map<String, Any>?, touchPointPage: String?, touchPointButton: String?) =
        tracker.trackEvent(name, data, touchPointPage ?: this.touchPointPage, touchPointButton)

    override fun trackPageView(name: String, afterTrackCallback: (() -> Unit)?, dataBuilder: (suspend TrackingScope.() -> Unit)?) =
        tracker.trackPageView(name, afterTrackCallback) {
            // Set first so that a page the caller's builder sets afterwards replaces it.
            setTouchPointPage(touchPointPage)
            dataBuilder?.invoke(this)
        }

    override fun trackEventWithBuilder(name: String, dataBuilder: suspend TrackingScope.() -> Unit) =
        tracker.trackEventWithBuilder(name) {
            setTouchPointPage(touchPointPage)
            dataBuilder()
        }

    override fun addListener(listener: (TrackerEvent) -> Unit) = tracker.addListener(listener)

    override fun removeListener(listener: (TrackerEvent) -> Unit) = tracker.removeListener(listener)
}
