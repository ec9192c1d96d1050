/*
 * Sends calendar analytics events for one ad through Tracker2, attaching the ad's parameters to
 * every event; the factory interface builds one helper per ad.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.tracking

import analytics.AdAnalytics
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2

class AdBlockCalendarTrackerHelper(
    private val baseTracker: Tracker2,
    private val ad: Ad
) {

    /**
     * Shared path for events that need only the ad parameters and no source value.
     */
    private fun trackEvent(eventName: String) {
        baseTracker.track(eventName) {
            AdAnalytics.addAdParams(this,ad)
        }
    }

    fun trackSpCalendarOpen() {
        trackEvent("sp_calendar_open")
    }

    fun trackSpCalendarCloseButton() {
        // Both close events use the same event name and differ only in the source, BUTTON here and
        // CROSS in trackSpCalendarCloseCross.
        baseTracker.track("sp_calendar_close") {
            AdAnalytics.addAdParams(this,ad)
            this.setSource("BUTTON")
        }
    }

    fun trackSpCalendarCloseCross() {
        baseTracker.track("sp_calendar_close") {
            AdAnalytics.addAdParams(this,ad)
            this.setSource("CROSS")
        }
    }

    fun trackBlockDateConfirm() {
        trackEvent("block_date_confirm")
    }

    fun trackUnblockDateConfirm() {
        trackEvent("unblock_date_confirm")
    }

    companion object

    fun interface AdBlockCalendarTrackerHelperFactory {
        fun create(ad: Ad): AdBlockCalendarTrackerHelper
    }
}
