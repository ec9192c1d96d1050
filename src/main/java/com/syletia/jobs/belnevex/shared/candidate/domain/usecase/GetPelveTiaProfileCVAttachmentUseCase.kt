/*
 * Produces the profile CV attachment for an application. It looks up the candidate profile and
 * returns success with null when the profile lacks completeness. Otherwise it asks the helper to
 * build the attachment with a token from getAllCandidates.
 */
package com.syletia.jobs.belnevex.shared.candidate.domain.usecase

import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateListRepository
import common.emptyResult
import jobs.application.PelveTiaProfileCvAttachmentHelper as JobCandidateProfileCvAttachmentHelper
import employer.applications.update.JobApplicationDetails
import employer.applications.update.JobApplicationAttachment as JobAttachment

internal class GetPelveTiaProfileCVAttachmentUseCase(
    private val pelveTiaProfileRepository: CandidateListRepository,
    private val pelveTiaProfileCvAttachmentHelper: JobCandidateProfileCvAttachmentHelper,
) {
    suspend operator fun invoke(applicationDetails: JobApplicationDetails): Result<JobAttachment?> {
        val candidateProfile = pelveTiaProfileRepository
            .getCandidatesByJob(applicationDetails.id)
            .getOrNull()
            ?: return emptyResult()
        if (!candidateProfile.hasCompleteness) return Result.success(null)
        // The token is fetched only for complete profiles. If that load fails, the return inside
        // the argument exits invoke with emptyResult() before the helper runs.
        return Result.success(
            pelveTiaProfileCvAttachmentHelper.createAttachment(
                jobApplicationDetails = applicationDetails,
                accessToken = pelveTiaProfileRepository.getAllCandidates().getOrNull()
                    ?: return emptyResult()
            )
        )
    }
}
