package com.syletia.jobs.candidateprofile.impl.profile.domain.models

/**
 * One of the candidate's job applications (written from its callers: CandidateProfileTracker reads the
 * ad and its category).
 */
data class JobsApplication(
    val adId: String?,
    val categoryId: String?,
)
