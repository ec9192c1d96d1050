/*
 * Sends a note update to the candidate repository and returns its Result unchanged, success or
 * failure, to the suspending caller.
 */
package com.syletia.jobs.belnevex.shared.candidate.domain.usecase

import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateRepository
import employer.applications.update.JobApplicationNote
import employer.applications.update.JobApplicationNoteUpdate

class SetJobApplicationNoteUseCase(private val jobApplicationDetailsRepository: CandidateRepository) {
    suspend operator fun invoke(update: JobApplicationNoteUpdate): Result<JobApplicationNote> {
        return jobApplicationDetailsRepository.updateNote(update)
    }
}
