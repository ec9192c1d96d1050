package com.syletia.jobs.belnevex.shared.candidate.data.repository

import employer.applications.update.JobApplicationAttachment

/**
 * The application's chat attachments, message by message (CandidateNoteRepository.java is this interface as
 * compiled, with an untyped result where its caller reads a Result): the attachment named [cvAttachmentId]
 * in the first message is the application's CV.
 */
interface CandidateNoteRepository {
    suspend fun updateCandidateNote(applicationId: String, cvAttachmentId: String?): Result<List<List<JobApplicationAttachment?>?>>
}
