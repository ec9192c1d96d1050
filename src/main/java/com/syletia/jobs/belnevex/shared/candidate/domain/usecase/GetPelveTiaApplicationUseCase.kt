/*
 * Builds a candidate's details with attachments for one application. The details are loaded first
 * because both follow-up calls need them. Then the note update, which receives the CV name, and
 * the profile CV lookup run concurrently in externalScope, and the mapper combines their results.
 * Any missing piece ends in emptyResult() rather than partial details.
 */
package com.syletia.jobs.belnevex.shared.candidate.domain.usecase

import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateNoteRepository
import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateRepository
import common.emptyResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import jobs.application.PelveTiaDetailsMapper as JobCandidateDetailsMapper
import employer.applications.update.CandidateApplication as JobCandidate

internal class GetPelveTiaApplicationUseCase(
    private val jobApplicationDetailsRepository: CandidateRepository,
    private val jobApplicationChatRepository: CandidateNoteRepository,
    private val pelveTiaDetailsMapper: JobCandidateDetailsMapper,
    private val getPelveTiaProfileCVAttachmentUseCase: GetPelveTiaProfileCVAttachmentUseCase,
) {

    suspend operator fun invoke(
        applicationId: String,
        externalScope: CoroutineScope,
    ): Result<JobCandidate?> {
        val applicationDetailsJob = externalScope.async {
            jobApplicationDetailsRepository.getCandidateById(applicationId)
        }
        // A failed or null details load returns emptyResult() before any other job starts.
        val applicationDetails = applicationDetailsJob.await().getOrNull() ?: return emptyResult()
        val chatAttachmentsJob = externalScope.async {
            jobApplicationChatRepository.updateCandidateNote(
                applicationId = applicationId,
                cvAttachmentId = applicationDetails.cv?.name,
            )
        }
        // This job starts before either job is awaited, so both calls overlap.
        val candidateProfileCvJob = externalScope.async {
            getPelveTiaProfileCVAttachmentUseCase(applicationDetails)
        }
        val recentPelveTiaProfileAttachmentResult =
            candidateProfileCvJob.await()
        val attachmentsResult = chatAttachmentsJob.await().getOrNull()

        // A successful profile result that holds null, as for a profile without completeness,
        // still passes and gives details with no profile attachment.
        return if (attachmentsResult == null || !recentPelveTiaProfileAttachmentResult.isSuccess) {
            emptyResult()
        } else {
            Result.success(
                pelveTiaDetailsMapper.createDetailsWithAttachments(
                    details = applicationDetails,
                    messagesAttachments = attachmentsResult,
                    profileAttachment = recentPelveTiaProfileAttachmentResult.getOrNull(),
                )
            )
        }
    }

}
