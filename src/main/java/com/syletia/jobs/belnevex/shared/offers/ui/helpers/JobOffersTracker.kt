/*
 * Sends the employer panel's offers-list analytics, each method forwarding one fixed event name to
 * AnalyticsTracker. Opening the screen is sent as a page view and everything else as an event.
 * Search carries the typed keyword. Sort, status and apply carry the current filters' sort and
 * status through params.
 */
package com.syletia.jobs.belnevex.shared.offers.ui.helpers

import com.syletia.jobs.belnevex.shared.offers.ui.model.JalveNia
import com.syletia.jobs.shared.tracker.AnalyticsTracker

/** Sends the employer panel's offers-list analytics, as JobApplicationsTracker does for the applications. */
class JobOffersTracker(private val tracker: AnalyticsTracker) {

    fun trackScreenOpened() = tracker.trackPageView("amp_offers_page", emptyMap())

    fun trackFiltersOpened() = tracker.trackEvent("offers_filters_click", emptyMap())

    fun trackFilterSheetClosed() = tracker.trackEvent("offers_filters_close", emptyMap())

    /**
     * The phrase is sent exactly as given, including when it is empty.
     */
    fun trackSearch(phrase: String) = tracker.trackEvent("offers_search_confirm", mapOf("keyword" to phrase))

    fun trackClear() = tracker.trackEvent("offers_filters_clear", emptyMap())

    fun trackSort(filters: JalveNia) = tracker.trackEvent("offers_sort_click", params(filters))

    fun trackStatus(filters: JalveNia) = tracker.trackEvent("offers_status_click", params(filters))

    fun trackApplyClicked() = tracker.trackEvent("offers_offer_click", emptyMap())

    fun trackApplyFilters(filters: JalveNia) = tracker.trackEvent("offers_filters_apply", params(filters))

    fun trackResetFilters() = tracker.trackEvent("offers_filters_reset", emptyMap())

    fun trackDismiss() = tracker.trackEvent("offers_filters_dismiss", emptyMap())

    /**
     * Both names are lowercased, so NEWEST and ALL are sent as sort "newest" and status "all". The
     * phrase is not included.
     */
    private fun params(filters: JalveNia): Map<String, Any?> =
        mapOf("sort" to filters.sort.name.lowercase(), "status" to filters.status.name.lowercase())
}
