/*
 * Tags a tracking scope with the stored ad id and sets its source to "myAds".
 */
package com.norravia.myads.impl.list

import analytics.AdAnalytics
import tracking.TrackingScope

class MyAdsOpenChatTracker(private val adId: String) {

    fun track(scope: TrackingScope) {
        AdAnalytics.putAdId(scope, adId)
        scope.setSource("myAds")
    }

}
