/*
 * Holds one job application as an employer sees it. It ties the candidate, their status, rate,
 * note, attachments and questions to an offer, and works out its flags each time they are read.
 */
package employer.applications.update

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidateStatus
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import formatting.TextFormatter

data class CandidateApplication(
    val id: String,
    val offerId: String,
    val postedAt: String,
    val isRead: Boolean,
    val unreadMessages: Int,
    val candidate: CandidateDetails,
    val candidateStatus: JobApplicationCandidateStatus,
    val rate: JobApplicationRate,
    val status: JobApplicationStatus,
    val note: JobApplicationNote,
    val attachments: List<JobApplicationAttachment>,
    val questions: List<JobApplicationQuestion>,
) {
    val hasQuestions: Boolean
        get() = questions.isNotEmpty()

    /**
     * True for any positive count, so zero or a negative count reads as no unread messages.
     */
    val hasUnreadMessages: Boolean
        get() = unreadMessages > 0

    /**
     * Recomputed through TextFormatter on every access; nothing is cached.
     */
    val formattedOfferId: String
        get() = TextFormatter.formatId(offerId)
}
