package com.syletia.jobs.belnevex.shared.candidate.data.repository

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import employer.applications.update.JobApplicationDetails
import employer.applications.update.JobApplicationNote
import employer.applications.update.JobApplicationNoteUpdate
import employer.applications.update.JobApplicationRateUpdate
import employer.applications.update.JobApplicationReadRequest
import employer.applications.update.JobApplicationStatusUpdate

/**
 * The employer's changes to one application (CandidateRepository.java is this interface as
 * compiled, with untyped results where its callers read Results): its rating, read mark, status and
 * note.
 */
interface CandidateRepository {
    suspend fun rateCandidate(update: JobApplicationRateUpdate): Result<JobApplicationRate>

    suspend fun getCandidateById(id: String): Result<JobApplicationDetails>

    suspend fun markAsRead(request: JobApplicationReadRequest): Result<Boolean>

    suspend fun updateStatus(update: JobApplicationStatusUpdate): Result<JobApplicationStatus>

    suspend fun updateNote(update: JobApplicationNoteUpdate): Result<JobApplicationNote>
}
