/*
 * Checks the Tracker2 extension helpers against a fake that records each call as a kind and a
 * name. The page-tracking methods record "page", the event methods record "event", and the
 * listener methods do nothing. JUnit makes a new instance for each test, so sent starts empty
 * every time.
 */
package com.norravia.common.util

import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.TrackerEvent
import tracking.TrackingScope

class Tracker2Test {

    /**
     * Kind and name of every call, in call order.
     */
    private val sent = mutableListOf<Pair<String, String>>()

    private val tracker = object : Tracker2 {
        override fun trackPage(name: String, data: Map<String, Any>?) { sent += "page" to name }
        override fun trackPage(name: String, touchPointPage: String?, data: Map<String, Any>?) { sent += "page" to name }
        override fun trackEvent(name: String, data: Map<String, Any>?, touchPointPage: String?, touchPointButton: String?) {
            sent += "event" to name
        }
        override fun trackPageView(name: String, afterTrackCallback: (() -> Unit)?, dataBuilder: (suspend TrackingScope.() -> Unit)?) {
            sent += "page" to name
        }
        override fun trackEventWithBuilder(name: String, dataBuilder: suspend TrackingScope.() -> Unit) { sent += "event" to name }
        override fun addListener(listener: (TrackerEvent) -> Unit) = Unit
        override fun removeListener(listener: (TrackerEvent) -> Unit) = Unit
    }

    @Test
    fun `posting events go out under their editing names in edit mode`() {
        // With editMode true, the posting_ prefix is renamed to editing_; false leaves the name as
        // is.
        tracker.trackEvent("posting_price_valid", editMode = true) {}
        tracker.trackPostingEvent("posting_field_click", false) {}

        assertEquals(listOf("event" to "editing_price_valid", "event" to "posting_field_click"), sent)
    }

    @Test
    fun `screens are page views and actions are events`() {
        tracker.trackScreen("my_messages")
        tracker.trackView("listing") {}
        tracker.trackAction("help_center")

        // trackScreen and trackView both end in a page method, and trackAction in an event method.
        assertEquals(listOf("page" to "my_messages", "page" to "listing", "event" to "help_center"), sent)
    }
}
