/*
 * Sends analytics events for the apply-questions popup through Tracker2. Every event carries job
 * ad parameters and user parameters, and the send event also records the answer values as its
 * button.
 */
package com.syletia.jobs.applyform.impl.tracking

import tracking.TrackingScope
import analytics.userParams
import seltevio.SelteVioUserAnswer
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import jobsanalytics.jobAdParams

class SelteVioTrackerHelper(private val tracker: Tracker2) {

    fun trackPopupShown(ad: Ad) = trackEvent(
        action = "apply_questions_popup",
        ad = ad
    )

    fun trackPopupSkip(ad: Ad) = trackEvent(
        action = "apply_questions_popup_skip",
        ad = ad
    )

    fun trackPopupSend(
        ad: Ad,
        selteVioUserAnswersList: List<SelteVioUserAnswer>
    ) = trackEvent(
        action = "apply_questions_popup_send",
        ad = ad,
        touchPointButton = "${selteVioUserAnswersList.map { it.value }}"
    )

    private fun TrackingScope.trackAdContext(ad: Ad) {
        jobAdParams(ad)
        userParams()
    }

    private fun trackEvent(
        action: String,
        ad: Ad,
        touchPointButton: String? = null
    ) {
        tracker.trackEvent(action) {
            trackAdContext(ad = ad)
            // The button is set only when a value is passed, so shown and skip events have none.
            touchPointButton?.let { setTouchPointButton(touchPointButton) }
        }
    }
}
