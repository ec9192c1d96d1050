/*
 * Groups the data for one job application: its candidate, statuses, rating, employer note,
 * answered questions and CV. postedAt stays a plain string and is not parsed. cv is nullable, so
 * every consumer must handle an application without one.
 */
package employer.applications.update

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidateStatus
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus

data class JobApplicationDetails(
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
    val cv: JobApplicationAttachment?,
    val questions: List<JobApplicationQuestion>
)
