/*
 * Two constants, CV and CANDIDATE_PROFILE, naming a job application's attachment extras.
 */
package com.syletia.jobs.belnevex.shared.candidate.domain.model

enum class JobApplicationAttachmentExtra {
    CV,
    CANDIDATE_PROFILE
}
