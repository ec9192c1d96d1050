/*
 * Loads job offers for Paging through link-based pagination. The first load asks the repository
 * for the employer's offers with the given params. Each later load fetches the URL that the
 * previous page returned as its next link. Paging only moves forward, and repository failures
 * surface as error results.
 */
package com.syletia.jobs.employerprofile.joboffers.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norravia.common.data.openapi.Ad
import com.syletia.jobs.employerprofile.joboffers.data.repository.JobOffersRepository
import offers.model.JobOfferListParams

class EmployerJobOffersPagingSource(
    private val repository: JobOffersRepository,
    private val employerId: String,
    private val jobOffersParams: JobOfferListParams
) : PagingSource<String, Ad>() {

    /**
     * Returning null makes every refresh restart from the first page rather than near the last
     * viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, Ad>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Ad> {
        // A non-empty key is the link to the next page; otherwise the first page is requested
        val result = if (!params.key.isNullOrEmpty()) {
            repository.getJobOffers(params.key!!)
        } else {
            repository.updateJobOffer(employerId, jobOffersParams)
        }
        // An empty or null data list still counts as a valid page. When pagination or nextLink is
        // null, nextKey becomes null, which tells Paging there are no further pages.
        return result.fold(
            onSuccess = { jobOfferList ->
                LoadResult.Page(
                    data = jobOfferList.data.orEmpty(),
                    prevKey = null,
                    nextKey = jobOfferList.pagination?.nextLink?.url
                )
            },
            onFailure = {
                LoadResult.Error(it)
            }
        )
    }

}
