package com.syletia.jobs.employerprofile.joboffers.domain.usecase

import com.syletia.jobs.employerprofile.joboffers.data.repository.JobOffersRepository

class GetEmployerJobOffersUseCase(
    private val offersRepository: JobOffersRepository
) {
    suspend operator fun invoke(id: String): Result<Unit?> {
        return offersRepository.deleteJobOffer(id)
    }
}
