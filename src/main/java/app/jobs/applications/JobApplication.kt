/*
 * Holds one job application's state and derives its flags in layers: an inactive candidate feeds
 * isClosed, isClosed hides unread messages, and isActionRequired combines that result with the
 * new-unassigned check.
 */
package app.jobs.applications

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidateStatus
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus

data class JobApplication(
    val id: String,
    val status: JobApplicationStatus,
    val postedAt: String,
    val isRead: Boolean,
    val hasUnreadMessages: Boolean,
    val hasAttachments: Boolean,
    val hasNote: Boolean,
    val rate: JobApplicationRate,
    val candidate: JobApplicationCandidate,
    val candidateStatus: JobApplicationCandidateStatus
) {
    fun isCandidateInactive(): Boolean = candidateStatus.isRemovedOrCancelled()

    /**
     * All three conditions must hold, so reading the application, assigning it or moving the
     * candidate past APPLIED clears this.
     */
    fun isUnassignedNew(): Boolean =
        !isRead && status == JobApplicationStatus.UNASSIGNED && candidateStatus == JobApplicationCandidateStatus.APPLIED
    fun isClosed() = status == JobApplicationStatus.REJECTED || isCandidateInactive()
    /**
     * For example, unread messages on a REJECTED application do not count.
     */
    fun hasUnreadMessagesOpen() = hasUnreadMessages && !isClosed()
    fun isActionRequired() = hasUnreadMessagesOpen() || isUnassignedNew()
}
