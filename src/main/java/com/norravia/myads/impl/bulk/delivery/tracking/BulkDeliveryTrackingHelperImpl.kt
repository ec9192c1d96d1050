/*
 * Sends tracker events and page views, each in a coroutine launched on the caller's scope, first
 * resolving a user trading type through getUserTradingType and adding it to the parameters when
 * non-null.
 */
package com.norravia.myads.impl.bulk.delivery.tracking

import com.norravia.common.util.Tracker2
import ej.DataCollectionUtils
import tracking.screenImpression
import util.orNull
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BulkDeliveryTrackingHelperImpl(
    private val dataCollectionUtils: Optional<DataCollectionUtils>,
    private val tracker: Tracker2,
) : DeliveryTracker {

    /**
     * Shared by every launched coroutine; while it stays null, each call repeats the optional
     * token lookup.
     */
    private var userTradingType: String? = null

    override fun trackEvent(scope: CoroutineScope, eventName: String, data: Map<String, Any?>) {
        scope.launch {
            val userTradingType = getUserTradingType()
            tracker.trackEvent(eventName) {
                // Caller data goes in first, so a non-null trading type overwrites any
                // user_trading_type key in data.
                params().putAll(data)
                putUserTradingType(userTradingType)
            }
        }
    }

    override fun trackPageView(scope: CoroutineScope, pageName: String) {
        scope.launch {
            val userTradingType = getUserTradingType()
            tracker.trackPageView(pageName) {
                screenImpression()
                putUserTradingType(userTradingType)
            }
        }
    }

    private suspend fun getUserTradingType(): String? {
        if (userTradingType == null) {
            // The session tokens are looked up, but no trading type is derived from them
            dataCollectionUtils.orNull()?.getDataCollectionToken()
            userTradingType = null
        }
        return userTradingType
    }
}
