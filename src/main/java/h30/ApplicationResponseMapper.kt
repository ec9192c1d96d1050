package h30

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidate
import e30.ApplicationCardFragment
import app.jobs.applications.JobApplication
import o70.DateUtils

class ApplicationResponseMapper(
    val dateUtils: DateUtils,
    val applicationMapper: ApplicationEnumMapper
) {
    /**
     * Maps one fetched application card to the domain model. Any unread message counts as true, so
     * 0 gives false and 3 gives true. A note whose text is null or empty counts as no note.
     */
    fun toJobApplication(response: ApplicationCardFragment): JobApplication =
        JobApplication(
            response.id(),
            applicationMapper.toJobApplicationStatus(response.status()),
            dateUtils.format(response.postedAt()),
            response.isRead(),
            response.unreadMessagesCount() > 0,
            response.hasAttachments(),
            !response.note().text().isNullOrEmpty(),
            applicationMapper.toJobApplicationRate(response.rate()),
            JobApplicationCandidate(
                response.candidate().id(),
                response.candidate().name(),
                response.candidate().email()
            ),
            applicationMapper.toCandidateStatus(
                isRemoved = response.candidate().isRemoved(),
                isCancelled = response.isCancelled(),
                isReapplied = response.isReapplied()
            )
        )
}
