/*
 * Looks up one job offer by id through the repository and returns null instead of the failure when
 * the lookup fails.
 */
package com.syletia.jobs.belnevex.shared.offers.domain.usecase

import com.syletia.jobs.belnevex.shared.offers.data.repository.OffersRepository
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer

class GetJobOfferUseCase(
    private val jobOffersRepository: OffersRepository
) {
    suspend operator fun invoke(id: String): JobOffer? =
        jobOffersRepository.getOfferById(id).getOrNull()
}
