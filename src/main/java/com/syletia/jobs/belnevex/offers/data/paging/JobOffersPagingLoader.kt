package com.syletia.jobs.belnevex.offers.data.paging

import com.syletia.jobs.belnevex.paging.NumberedPagingLoader
import com.syletia.jobs.belnevex.shared.offers.data.repository.OffersRepository
import offers.PagingParams

/**
 * The loader runs in two steps: it first fetches the id list for params, then fetches items one
 * page of ids at a time.
 */
class JobOffersPagingLoader(val params: PagingParams, private val jobOffersRepository: OffersRepository) : NumberedPagingLoader() {
    override suspend fun loadItemsIds() = jobOffersRepository.saveOffer(params)
    override suspend fun loadItemsPage(ids: List<String>) = jobOffersRepository.updateOffers(ids)
}
