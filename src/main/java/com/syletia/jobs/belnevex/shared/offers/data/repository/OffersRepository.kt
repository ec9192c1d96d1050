package com.syletia.jobs.belnevex.shared.offers.data.repository

import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import offersearch.OffersSearchParams

/**
 * The employer's job offers (OffersRepository.java is this interface as compiled, with Continuation
 * parameters that Kotlin callers can't call): one offer by id, the ids of the offers a search finds,
 * and the offers of a page of ids.
 */
interface OffersRepository {
    suspend fun getOfferById(offerId: String): Result<JobOffer>

    suspend fun searchOffers(params: OffersSearchParams): Result<List<String>>

    suspend fun updateOffers(offer: List<Any>): Result<List<JobOffer>>
}
