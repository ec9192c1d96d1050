/*
 * Marks an application as read by passing the request straight to the candidate repository and
 * returning its Result<Boolean> without further checks or mapping.
 */
package com.syletia.jobs.belnevex.shared.candidate.domain.usecase

import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateRepository
import employer.applications.update.JobApplicationReadRequest

internal class SetJobApplicationAsReadUseCase(
    private val jobApplicationDetailsRepository: CandidateRepository,
) {
    suspend operator fun invoke(
        request: JobApplicationReadRequest,
    ): Result<Boolean> = jobApplicationDetailsRepository.markAsRead(request)
}
