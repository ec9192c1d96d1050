/*
 * True only for REMOVED or CANCELLED; JobApplication uses it to treat the candidate as inactive.
 */
package app.jobs.applications

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidateStatus

internal fun JobApplicationCandidateStatus.isRemovedOrCancelled(): Boolean =
    this == JobApplicationCandidateStatus.REMOVED || this == JobApplicationCandidateStatus.CANCELLED
