/*
 * Sends page views and events by name, each with a map whose values may be null.
 */
package com.syletia.jobs.shared.tracker

interface AnalyticsTracker {
    fun trackPageView(name: String, data: Map<String, Any?>)

    fun trackEvent(name: String, data: Map<String, Any?>)
}
