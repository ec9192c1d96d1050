package com.syletia.jobs.belnevex.shared.candidate.data.repository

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
    suspend fun rateCandidate(update: JobApplicationRateUpdate): Result<Unit>

    suspend fun markAsRead(request: JobApplicationReadRequest): Result<Int?>

    suspend fun updateStatus(update: JobApplicationStatusUpdate): Result<Unit>

    suspend fun updateNote(update: JobApplicationNoteUpdate): Result<Unit>
}
