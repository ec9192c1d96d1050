/*
 * Sends analytics events for the specializations banner and badge through the shared tracker. Each
 * public method passes a fixed event name to one private helper. That helper adds the ad id under
 * "ad_id" and sets the category through TrackingScope.
 */
package com.norravia.services.myads.impl.tracking

import com.norravia.common.util.Tracker
import tracking.TrackingScope

class MyAdsStatusTrackerHelper(
    private val baseTracker: Tracker,
) {

    fun trackAddSpecializationsBannerClick(adId: String, categoryId: String) {
        trackEvent("add_specializations_banner_click", adId, categoryId)
    }

    fun trackAddSpecializationsBannerClose(adId: String, categoryId: String) {
        trackEvent("add_specializations_banner_close", adId, categoryId)
    }

    fun trackEditingFormSpecializationBadgeClick(adId: String, categoryId: String) {
        trackEvent("editing_form_click_specialization_badge", adId, categoryId)
    }

    private fun trackEvent(name: String, adId: String, categoryId: String) {
        baseTracker.track(name) {
            params()["ad_id"] = adId
            // The category is set through TrackingScope rather than the params map, so its
            // parameter key is chosen there and not here.
            TrackingScope.setAdCategory(this, categoryId)
        }
    }

    interface Provider {
        fun get(): MyAdsStatusTrackerHelper
    }
}
