package com.syletia.jobs.belnevex.shared.offers.data.repository

import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import offersearch.OffersSearchParams

/**
 * The employer's job offers (OffersRepository.java is this interface as compiled: untyped results, a
 * saveOffer of a joboffers.JobOffer that is nowhere, and no search, which its callers use): one offer by
 * id, the ids of the offers a search finds, and the offers of a page of ids.
 */
interface OffersRepository {
    suspend fun getOfferById(offerId: String): Result<JobOffer>

    suspend fun searchOffers(params: OffersSearchParams): Result<List<String>>

    suspend fun updateOffers(offer: List<Any>): Result<List<JobOffer>>
}
