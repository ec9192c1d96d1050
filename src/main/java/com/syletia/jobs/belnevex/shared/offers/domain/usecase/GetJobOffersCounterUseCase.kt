/*
 * Counts matching offers by running the full search and taking its size; a failed search yields
 * null rather than zero.
 */
package com.syletia.jobs.belnevex.shared.offers.domain.usecase

import com.syletia.jobs.belnevex.shared.offers.data.repository.OffersRepository
import offersearch.OffersSearchParams

class GetJobOffersCounterUseCase(
    private val jobOffersRepository: OffersRepository
) {
    suspend operator fun invoke(searchParams: OffersSearchParams) =
        jobOffersRepository.searchOffers(searchParams).getOrNull()?.size
}
