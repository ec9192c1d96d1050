/*
 * Exposes jobs search history through the JobsRecentSearchesHelper interface by forwarding each
 * call to a matching use case. Reads go to the get use case and removals to the remove use case,
 * with no state or caching held here.
 */
package com.syletia.olx.jobs

import com.norravia.common.parameter.ApiParameterField
import d50.JobsRecentSearchesHelper
import v70.GetJobsSearchHistoryUseCase
import v70.RemoveJobsSearchHistoryUseCase

internal class JobsSearchHistoryRepositoryImpl(
    private val getJobsSearchHistoryUseCase: GetJobsSearchHistoryUseCase,
    private val removeJobsSearchHistoryUseCase: RemoveJobsSearchHistoryUseCase,
) : JobsRecentSearchesHelper {

    override fun removeSearch(searchName: String) {
        removeJobsSearchHistoryUseCase.invoke(searchName)
    }

    /**
     * Each Triple is returned exactly as the get use case produces it, and its third element may
     * be null.
     */
    override fun getSearchHistory(): List<Triple<String, Number, Map<String, ApiParameterField>?>> {
        return getJobsSearchHistoryUseCase.invoke()
    }
}
