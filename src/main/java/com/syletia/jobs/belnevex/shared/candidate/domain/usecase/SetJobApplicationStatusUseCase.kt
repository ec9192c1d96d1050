/*
 * Sends a status update to the candidate repository and returns its Result, holding the resulting
 * status or the failure, without changing it.
 */
package com.syletia.jobs.belnevex.shared.candidate.domain.usecase

import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateRepository
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import employer.applications.update.JobApplicationStatusUpdate

class SetJobApplicationStatusUseCase(private val jobApplicationDetailsRepository: CandidateRepository) {
    suspend operator fun invoke(update: JobApplicationStatusUpdate): Result<JobApplicationStatus> {
        return jobApplicationDetailsRepository.updateStatus(update)
    }
}
