/*
 * Sends bulk-action page views and events to the tracker, each on a coroutine launched in the
 * caller's scope. Both paths first get the user's trading type from the data-collection source, if
 * one is present. They then add that type and the caller's data map to the tracking parameters.
 */
package com.norravia.myads.impl.bulk.actions.tracking

import com.norravia.common.util.Tracker
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.orNull
import ej.DataCollectionUtils
import tracking.screenImpression

class BulkActionsTrackingHelperImpl(
    private val dataCollectionUtils: Optional<DataCollectionUtils>,
    private val tracker: Tracker,
) : BulkActionsTracker {

    private var userTradingType: String? = null

    // Looked up once and cached for later tracking calls
    private suspend fun getUserTradingType(): String? {
        // A null result is not cached, so a missing trading type is fetched again on the next
        // call.
        if (userTradingType != null) return userTradingType

        userTradingType = dataCollectionUtils.orNull()?.getTradingType()

        return userTradingType
    }

    override fun trackPageView(scope: CoroutineScope, pageName: String, data: Map<String, Any>) {
        scope.launch {
            val tradingType = getUserTradingType()

            tracker.trackPageView(pageName) {
                screenImpression()
                putUserTradingType(tradingType)

                params() += data
            }
        }
    }

    override fun trackEvent(
        scope: CoroutineScope,
        eventName: String,
        data: Map<String, Any>,
        touchPointButton: String?
    ) {
        scope.launch {
            val tradingType = getUserTradingType()

            tracker.trackEvent(eventName) {
                // The touch-point button is set only when one is given.
                touchPointButton?.let { setTouchPointButton(it) }

                putUserTradingType(tradingType)

                params() += data
            }
        }
    }

}
