/*
 * Loads and saves last-search parameters through LastSearchApi, scoped by brandName and the
 * current tracker session's sessionLong. saveSearch always keeps the given map in memory for
 * getFilters. When asked, it also posts the non-empty filters, and network failures are logged to
 * bugTracker rather than thrown.
 */
package com.norravia.homefeed.lastsearch

import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.isEmptyFilter
import com.norravia.common.util.BugTracker
import analytics.SessionData
import lastsearch2.LastSearchApi
import tracking.TrackerSession

class DefaultLastSearchParametersRepository constructor(
    private val lastSearchParamMapping: LastSearchRequestMapper,
    private val trackerSession: TrackerSession<SessionData>,
    private val lastSearchService: LastSearchApi,
    private val brandName: String,
    private var bugTracker: BugTracker,
) : LastSearchDataSource {
    private var parameters: Map<String, ImmutableParameterField>? = null

    override suspend fun loadLastSearches() =
        lastSearchParamMapping.buildFieldsFromResponse(
            lastSearchService.getLastSearch(
                site = brandName,
                trackerSession.get().sessionLong,
            ),
        )

    /**
     * Returns null until saveSearch has run; loadLastSearches does not fill this field.
     */
    override fun getFilters() = parameters

    override suspend fun saveSearch(
        parameters: Map<*, *>,
        performNetworkCall: Boolean,
    ) {
        // Generic types are erased, so this cast does not check keys or values; a wrong entry type
        // fails only when it is read.
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val parameters = parameters as Map<String, ImmutableParameterField>
        // Stored before the network call, so getFilters reflects the save even when the call is
        // skipped or fails.
        this.parameters = parameters
        if (performNetworkCall) {
            try {
                // Empty filters are dropped from the request body but stay in the in-memory map.
                lastSearchService.saveLastSearch(
                    site = brandName,
                    trackerSession.get().sessionLong,
                    lastSearchParamMapping.buildBodyRequest(
                        parameters.filter { !it.value.isEmptyFilter() },
                    ),
                )
            } catch (throwable: Throwable) {
                // The failure is swallowed, so the caller cannot tell whether the remote save
                // succeeded.
                bugTracker.logException(throwable)
            }
        }
    }
}
