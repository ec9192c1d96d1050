/*
 * Passes an offer id to the repository's getJobOfferDetails call and returns its Result unchanged.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.usecase

import com.syletia.jobs.employerprofile.joboffers.data.repository.JobOffersRepository

class ChangeEmployerOfferStatusUseCase(
    private val offersRepository: JobOffersRepository
) {
    suspend operator fun invoke(id: String): Result<Boolean> {
        return offersRepository.getJobOfferDetails(id)
    }
}
