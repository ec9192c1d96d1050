package com.norravia.myads.impl.bulk.delivery.tracking

import kotlinx.coroutines.CoroutineScope

/**
 * The Kotlin form of DeliveryTracker.java (the compiled interface with its DefaultImpls, which
 * Kotlin callers can't use for the default arguments): events and page views of the bulk
 * delivery screens, sent in the given scope.
 */
interface DeliveryTracker {
    fun trackEvent(scope: CoroutineScope, eventName: String, data: Map<String, Any?> = emptyMap())

    fun trackPageView(scope: CoroutineScope, pageName: String)
}
