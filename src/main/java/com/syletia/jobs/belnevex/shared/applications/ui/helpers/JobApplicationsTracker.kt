/*
 * Sends analytics page views and events for the job applications screen through AnalyticsTracker.
 * Every call merges baseParams, built from the employer segment and the job offer tracking params,
 * with maps specific to that event. The filter and sort events share trackFilterEvent, which adds
 * the current sort and a combined filters string. The segment and tracking params are stored only
 * by trackApplicationsView, so events sent before it has run build their base params from null
 * values.
 */
package com.syletia.jobs.belnevex.shared.applications.ui.helpers

import employer.analytics.candidateParams
import employer.analytics.employerSegmentParams
import employer.analytics.jobOfferParams
import employer.analytics.keywordParams
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterSort
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterStatus
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationsFilters
import com.syletia.jobs.belnevex.shared.employer.domain.usecase.GetEmployerSegmentUseCase
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferTrackingParams
import com.syletia.jobs.shared.tracker.AnalyticsTracker
import com.syletia.jobs.shared.tracker.touchPointParams

class JobApplicationsTracker(
    private val tracker: AnalyticsTracker,
    private val getEmployerSegmentUseCase: GetEmployerSegmentUseCase,
) {

    /**
     * Written by setDefaultData and read by baseParams on every event. It holds the last fetched
     * segment until the next page view replaces it.
     */
    private var employerSegment: String? = null
    private var trackingParams: JobOfferTrackingParams? = null

    suspend fun trackApplicationsView(
        params: JobOfferTrackingParams,
        filters: JobApplicationsFilters,
    ) {
        // Runs before the page view is sent, so that this page view and every later event include
        // the segment and offer params. The call suspends while the segment is fetched.
        setDefaultData(params)

        tracker.trackPageView(
            "amp_appl_page",
            baseParams() + sortParams(filters.sort),
        )
    }

    fun trackSelectCandidate(
        candidateID: Int?,
        rate: JobApplicationRate?,
    ) {
        // A null rate, or a rate outside the three mapped values, becomes an empty string, so the
        // touch-point param is always supplied.
        val rateParam = rateValue(rate) ?: ""
        tracker.trackEvent(
            "amp_select_candidate",
            baseParams() + candidateParams(candidateID) + touchPointParams(rateParam),
        )
    }

    fun trackSearchConfirm(phrase: String) {
        tracker.trackEvent(
            "amp_search_confirm",
            baseParams() + keywordParams(phrase),
        )
    }

    /**
     * This method and the eight filter methods below differ only in the event name they pass. Each
     * one sends the full current sort and filter state, not only the part the user changed.
     */
    fun trackSortValid(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_sort_valid",
            filters,
        )
    }

    fun trackSortClick(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_sort_click",
            filters,
        )
    }

    fun trackStatusValid(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_status_valid",
            filters,
        )
    }

    fun trackRatingValid(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_rating_valid",
            filters,
        )
    }

    fun trackFilterValid(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_filter_valid",
            filters,
        )
    }

    fun trackFilterClick(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_filter_click",
            filters,
        )
    }

    fun trackFilterConfirm(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_filter_confirm",
            filters,
        )
    }

    fun trackFilterClose(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_filter_close",
            filters,
        )
    }

    fun trackFilterClear(filters: JobApplicationsFilters) {
        trackFilterEvent(
            "applications_filter_clear",
            filters,
        )
    }

    private suspend fun setDefaultData(jobOfferTrackingParams: JobOfferTrackingParams) {
        trackingParams = jobOfferTrackingParams
        // Runs on every page view, so the segment is fetched again each time instead of being kept
        // across views.
        employerSegment = getEmployerSegmentUseCase()
    }

    private fun trackFilterEvent(
        event: String,
        filters: JobApplicationsFilters,
    ) {
        tracker.trackEvent(
            event,
            baseParams() + sortParams(filters.sort) + filterParams(filters),
        )
    }

    /**
     * Built again on each call from the current fields, so a later trackApplicationsView changes
     * the params of every event sent after it.
     */
    private fun baseParams() =
        employerSegmentParams(
            employerSegment = employerSegment
        ) + jobOfferParams(
            params = trackingParams
        )

    /**
     * Collects status, rate and tags in that order and joins them with commas. For example,
     * REJECTED, OK, unread and with note gives "rejected,ok,unread;with_note", and ALL alone gives
     * "all". The key is always present; if every part is null, its value is an empty string.
     */
    private fun filterParams(filters: JobApplicationsFilters): Map<String, String> {
        val filtersList = mutableListOf<String>()
        statusValue(filters.status)?.apply { filtersList.add(this) }
        rateValue(filters.rate)?.apply { filtersList.add(this) }
        buildTagsFilter(
            unread = filters.isUnread,
            withNote = filters.hasNote,
            withAttachment = filters.hasAttachment,
        )?.apply { filtersList.add(this) }

        return mapOf(FILTER_KEY to filtersList.joinToString(","))
    }

    /**
     * Unlike filterParams, the value here can be null: an unmapped sort still puts the key into
     * the map, with null as its value.
     */
    private fun sortParams(sort: JobApplicationFilterSort): Map<String, String?> {
        val value = when (sort) {
            JobApplicationFilterSort.UPDATED_NEWEST -> "update_date_from_freshness"
            JobApplicationFilterSort.UPDATED_OLDEST -> "update_date_from_oldest"
            JobApplicationFilterSort.CREATED_NEWEST -> "application_date_from_freshness"
            JobApplicationFilterSort.CREATED_OLDEST -> "application_date_from_oldest"
            else -> null
        }

        return mapOf(SORT_FILTER_KEY to value)
    }

    private fun statusValue(status: JobApplicationFilterStatus): String? =
        when (status) {
            JobApplicationFilterStatus.ALL -> "all"
            JobApplicationFilterStatus.UNASSIGNED -> "unassigned"
            JobApplicationFilterStatus.FOR_CONTACT -> "for_contact"
            JobApplicationFilterStatus.REJECTED -> "rejected"
            else -> null
        }

    /**
     * Shared by trackSelectCandidate and filterParams. A null rate gives null here, which leaves
     * the rate out of the filters list.
     */
    private fun rateValue(rate: JobApplicationRate?): String? =
        when (rate) {
            JobApplicationRate.OK -> "ok"
            JobApplicationRate.UNSURE -> "undecided"
            JobApplicationRate.NOT_OK -> "not_fitting"
            else -> null
        }

    /**
     * Tags are joined with ";" so that together they form one entry inside the comma-separated
     * filters string. When no tag is set, the method returns null and the entry is dropped
     * completely.
     */
    @Suppress("SameParameterValue")
    private fun buildTagsFilter(
        unread: Boolean,
        withNote: Boolean,
        withAttachment: Boolean,
    ): String? =
        mutableListOf<String>()
            .apply {
                if (unread) this.add("unread")
                if (withNote) this.add("with_note")
                if (withAttachment) this.add("with_attachment")
            }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(";")

    companion object {
        private const val SORT_FILTER_KEY = "filter_sorting"
        private const val FILTER_KEY = "filters"
    }
}
