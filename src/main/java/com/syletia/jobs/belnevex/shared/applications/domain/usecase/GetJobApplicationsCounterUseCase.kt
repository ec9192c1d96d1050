package com.syletia.jobs.belnevex.shared.applications.domain.usecase

import app.jobs.applications.JobApplicationsParams
import com.syletia.jobs.belnevex.shared.applications.data.repository.JobApplicationsRepositoryImpl

/** How many applications to the offer the search finds; null when the search fails. */
class GetJobApplicationsCounterUseCase(private val applicationsRepository: JobApplicationsRepositoryImpl) {
    suspend fun execute(offerId: String, params: JobApplicationsParams): Int? =
        applicationsRepository.applicationIds(offerId, params).getOrNull()?.size
}
