/*
 * Records screen views and user actions through a Tracker2, attaching a stored category id and
 * posting id to each one. Every view and event goes through trackView or trackEvent, whose scope
 * callback passes the current ids to sendEvent. The ids are set by setTrackingIds, which the intro
 * and your-details screen methods call before logging their view. Until one of those runs, both
 * ids stay empty strings.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.helpers.tracking

import com.norravia.common.util.Tracker2
import tracking.TrackingScope
import app.analytics.setPostingId

class MidaRaTracker(private val tracker: Tracker2) {

    /**
     * These fields are read each time a scope callback runs, not captured when trackView or
     * trackEvent is called.
     */
    private var categoryId: String = ""
    private var postingId: String = ""

    private fun sendEvent(scope: TrackingScope, categoryId: String, postingId: String) {
        with(scope) {
            setCategory(categoryId)
            send()
        }
        scope.setPostingId(postingId)
    }

    fun setTrackingIds(categoryId: String, postingId: String) {
        this.categoryId = categoryId
        this.postingId = postingId
    }

    fun trackEvent(action: String) {
        tracker.trackEvent(action) { scope: TrackingScope ->
            sendEvent(scope, this@MidaRaTracker.categoryId, this@MidaRaTracker.postingId)
        }
    }

    fun trackView(screenName: String) {
        tracker.trackView(screenName) { scope: TrackingScope ->
            sendEvent(scope, this@MidaRaTracker.categoryId, this@MidaRaTracker.postingId)
        }
    }

    /**
     * This method and trackYourDetailsScreen are the only methods here that replace both ids
     * before logging.
     */
    fun trackIntroScreen(categoryId: String, postingId: String) {
        setTrackingIds(categoryId, postingId)
        trackView("midara_intro")
    }

    fun trackIntroContinue() = trackEvent("midara_intro_continue")

    fun trackIntroPurpose() = trackEvent("midara_intro_purpose")

    fun trackPurposeScreen() = trackView("midara_purpose")

    fun trackPurposeContinue() = trackEvent("midara_purpose_continue")

    fun trackYourDetailsScreen(categoryId: String, postingId: String) {
        setTrackingIds(categoryId, postingId)
        trackView("midara_your_details")
    }

    fun trackYourDetailsContinue() = trackEvent("midara_your_details_continue")

    fun trackNextStepsScreen() = trackView("midara_next_steps")

    fun trackNextStepsContinue() = trackEvent("midara_next_steps_continue")

    fun trackThankYouScreen() = trackView("biouath_thank_you")

    fun trackThankYouFinish() = trackEvent("midara_thank_you_finish")

    fun trackLaterScreen() = trackView("midara_later")

    fun trackLaterClick() = trackEvent("midara_later_click")

    fun trackLaterConfirm() = trackEvent("midara_later_confirm")

    fun trackLaterContinue() = trackEvent("midara_later_continue")

}
