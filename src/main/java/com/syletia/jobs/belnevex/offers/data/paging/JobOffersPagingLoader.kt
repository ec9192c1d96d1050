/*
 * Connects OffersRepository to NumberedPagingLoader for one fixed set of search params. fetchIds
 * runs the search, and fetchPage passes a page's ids to updateOffers. Both return the repository's
 * Result unchanged.
 */
package com.syletia.jobs.belnevex.offers.data.paging

import com.syletia.jobs.belnevex.paging.NumberedPagingLoader
import com.syletia.jobs.belnevex.shared.offers.data.repository.OffersRepository
import offersearch.OffersSearchParams

internal class JobOffersPagingLoader(val params: OffersSearchParams, private val jobOffersRepository: OffersRepository) : NumberedPagingLoader() {
    override suspend fun fetchIds(): Result<List<Any>> = jobOffersRepository.searchOffers(params)
    override suspend fun fetchPage(pageIds: List<Any>): Result<List<Any>> = jobOffersRepository.updateOffers(pageIds)
}
