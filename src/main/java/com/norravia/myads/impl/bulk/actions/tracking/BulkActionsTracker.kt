package com.norravia.myads.impl.bulk.actions.tracking

import kotlinx.coroutines.CoroutineScope

/**
 * The Kotlin form of BulkActionsTracker.java (the compiled interface with its DefaultImpls, which
 * Kotlin callers can't use for the default arguments): page views and events of the bulk-actions
 * screens, sent in the given scope.
 */
interface BulkActionsTracker {
    fun trackPageView(scope: CoroutineScope, pageName: String, data: Map<String, Any> = emptyMap())

    fun trackEvent(scope: CoroutineScope, eventName: String, data: Map<String, Any> = emptyMap(), touchPointButton: String? = null)
}
