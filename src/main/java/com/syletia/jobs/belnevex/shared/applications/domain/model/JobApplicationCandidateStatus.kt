/*
 * Four constants with no data: applied, cancelled, reapplied and removed.
 */
package com.syletia.jobs.belnevex.shared.applications.domain.model

enum class JobApplicationCandidateStatus {
    APPLIED,
    CANCELLED,
    REAPPLIED,
    REMOVED
}
