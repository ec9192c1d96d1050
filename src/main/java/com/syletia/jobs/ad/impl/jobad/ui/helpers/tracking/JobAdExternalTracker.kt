/*
 * Sends a click event for an ad's employer profile, named employer_profile_click for business
 * users and seller_listing_click otherwise, with the ad data and touch point attached.
 */
package com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking

import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import tracking.setAdData

class JobAdExternalTracker(private val tracker: Tracker2) {

    fun trackEventEmployerProfileClicked(ad: Ad, touchPointButton: String) {
        val eventName =
            if (ad.user.isBusiness) "employer_profile_click" else "seller_listing_click"

        tracker.trackEvent(eventName) {
            setAdData(ad)
            touchPoint(touchPointButton)
        }
    }
}
