/*
 * Reports booking accept and decline actions to analytics. Both public methods feed one private
 * helper and differ only in the event name. That helper attaches the ad, conversation and booking
 * request ids plus the ad category through the base tracker.
 */
package com.norravia.services.chat.impl.tracking

import com.norravia.common.util.BaseTracker
import tracking.TrackingScope

internal class ChatBookingStatusTrackerHelper(private val baseTracker: BaseTracker) {
  fun trackBookingAccepted(
    adId: String,
    conversationId: String?,
    bookingRequestId: String?,
    catId: String?,
  ) {
    trackEvent(
      "booking_calendar_date_accept",
      adId,
      conversationId,
      bookingRequestId,
      catId,
    )
  }

  fun trackBookingDeclined(
    adId: String,
    conversationId: String?,
    bookingRequestId: String?,
    catId: String?,
  ) {
    trackEvent(
      "booking_calendar_date_decline",
      adId,
      conversationId,
      bookingRequestId,
      catId,
    )
  }

  private fun trackEvent(
    eventName: String,
    adId: String,
    conversationId: String?,
    bookingRequestId: String?,
    catId: String?,
  ) {
    baseTracker.trackEvent(eventName) {
      params().put("ad_id", adId)
      params().put(
        "booking_id",
        "booking_id",
      )
      params().put("conversation_id", conversationId)
      params().put("booking_request_id", bookingRequestId)
      // The category is set through TrackingScope on the event builder rather than as a plain
      // param.
      TrackingScope.setAdCategory(this, catId)
    }
  }

  /**
   * Lets a component hand out a configured helper so callers need not build one with a BaseTracker
   * themselves.
   */
  interface HelperProvider {
    fun getHelper(): ChatBookingStatusTrackerHelper
  }
}
