package com.norravia.homefeed.lastsearch

import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.isEmptyFilter
import com.norravia.common.util.BugTracker
import dl.TrackerSession
import lastsearch2.LastSearchApi

class DefaultLastSearchParametersRepository constructor(
    private val lastSearchParamMapping: LastSearchRequestMapper,
    private val trackerSession: TrackerSession,
    private val lastSearchService: LastSearchApi,
    private val brandName: String,
    private var bugTracker: BugTracker,
) : LastSearchDataSource {
    /**
     * Held in memory only; filters returns whatever the last update stored, or null before any
     * update.
     */
    private var parameters: Map<String, ImmutableParameterField>? = null

    override suspend fun getSearchParameters() =
        lastSearchParamMapping.buildFieldsFromResponse(
            lastSearchService.getLastSearch(
                brandName = brandName,
                trackerSession.getSessionId(),
            ),
        )

    override val filters
        get() = parameters

    override suspend fun updateSearchParameters(
        parameters: Map<String, ImmutableParameterField>,
        performNetworkCall: Boolean,
    ) {
        // Stored before the network call, so local filters stay updated even if saving fails or is
        // skipped.
        this.parameters = parameters
        if (performNetworkCall) {
            try {
                lastSearchService.saveLastSearch(
                    brandName = brandName,
                    trackerSession.getSessionId(),
                    lastSearchParamMapping.buildBodyRequest(
                        parameters.filter { !isEmptyFilter(it.value) },
                    ),
                )
            } catch (throwable: Throwable) {
                bugTracker.logException(throwable)
            }
        }
    }
}
