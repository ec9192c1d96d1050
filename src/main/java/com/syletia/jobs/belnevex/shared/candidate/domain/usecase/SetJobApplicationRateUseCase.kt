/*
 * Sends a rating update to the candidate repository through rateCandidate and returns its Result,
 * holding the stored rate or the failure, without changing it.
 */
package com.syletia.jobs.belnevex.shared.candidate.domain.usecase

import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateRepository
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import employer.applications.update.JobApplicationRateUpdate

class SetJobApplicationRateUseCase(private val jobApplicationDetailsRepository: CandidateRepository) {
    suspend operator fun invoke(update: JobApplicationRateUpdate): Result<JobApplicationRate> {
        return jobApplicationDetailsRepository.rateCandidate(update)
    }
}
