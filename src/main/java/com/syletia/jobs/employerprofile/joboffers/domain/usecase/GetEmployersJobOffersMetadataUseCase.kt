/*
 * Calls the repository's createJobOffer with the employer id and list params. Returns the success
 * value, or null when the Result is a failure.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.usecase

import com.syletia.jobs.employerprofile.joboffers.data.repository.JobOffersRepository
import offers.model.JobOfferListParams

internal class GetEmployersJobOffersMetadataUseCase(
    private val repository: JobOffersRepository
) {
    suspend operator fun invoke(employerId: String, params: JobOfferListParams) =
        repository.createJobOffer(employerId, params).getOrNull()
}
