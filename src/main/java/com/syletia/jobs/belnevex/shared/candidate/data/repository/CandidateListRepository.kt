package com.syletia.jobs.belnevex.shared.candidate.data.repository

import employer.applications.update.CandidateProfile

/**
 * The candidate's jobs profile behind an application (CandidateListRepository.java is this interface as
 * compiled, with untyped results where its caller reads Results): its completeness, and the access token
 * that the profile's generated CV is downloaded with.
 */
interface CandidateListRepository {
    suspend fun getAllCandidates(): Result<String>

    suspend fun getCandidatesByJob(jobId: String): Result<CandidateProfile>
}
