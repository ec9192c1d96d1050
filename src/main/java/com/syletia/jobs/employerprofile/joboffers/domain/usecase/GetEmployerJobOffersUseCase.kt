/*
 * Forwards an id to the repository's deleteJobOffer call and returns the resulting Result holding
 * a ProfileOrigin as is.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.usecase

import com.syletia.jobs.employerprofile.joboffers.data.repository.JobOffersRepository
import offersdomain.ProfileOrigin

class GetEmployerJobOffersUseCase(
    private val offersRepository: JobOffersRepository
) {
    suspend operator fun invoke(id: String): Result<ProfileOrigin> {
        return offersRepository.deleteJobOffer(id)
    }
}
