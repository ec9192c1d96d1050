package com.norravia.ad.tracking

import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.setAdData

/**
 * Tracks one ad slider of the ad page (nowhere in the tree; written from its callers: AdPageTrackerHelper builds one
 * per slider through the factory, and the sliders call its two members, as the compiled references name them).
 * The slider's event goes out once, when it first becomes visible; each new set of horizontally visible ads goes out
 * as an impression event with their ids.
 */
class AdTrackingListener(
    private val tracker: Tracker2,
    private val eventName: String,
    private val ad: Ad,
    private val scope: CoroutineScope,
) {
    private var viewed = false
    private var lastIds: List<String> = emptyList()

    fun onVisibleVertically() {
        if (viewed) return
        viewed = true
        scope.launch { tracker.track(eventName) { setAdData(ad) } }
    }

    /** Pairs of an ad's id and its campaign source (null when it has none). */
    fun onHorizontallyVisibleAdIdsChanged(adIds: List<*>) {
        val ids = adIds.mapNotNull { (it as? Pair<*, *>)?.first as? String }
        if (ids.isEmpty() || ids == lastIds) return
        lastIds = ids
        scope.launch {
            tracker.track("${eventName}_impression") {
                setAdData(ad)
                params["impression_ad_ids"] = ids.joinToString(",")
            }
        }
    }

    class Factory(private val tracker: Tracker2) {
        fun create(eventName: String, ad: Ad, scope: CoroutineScope) = AdTrackingListener(tracker, eventName, ad, scope)
    }
}
