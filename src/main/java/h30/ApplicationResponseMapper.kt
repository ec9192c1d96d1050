/*
 * Turns one ApplicationCardFragment from a GraphQL response into a domain JobApplication. Enum
 * conversion is delegated to ApplicationEnumMapper and date formatting to DateUtils. Arguments are
 * positional, so they must follow JobApplication's constructor order.
 */
package h30

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidate
import fragments.ApplicationCardFragment
import app.jobs.applications.JobApplication
import date.DateUtils

class ApplicationResponseMapper(
    val dateUtils: DateUtils,
    val applicationMapper: ApplicationEnumMapper
) {
    /**
     * Any unreadMessagesCount above zero becomes true. A note counts only when both the note and
     * its content are non-null and the content is non-empty.
     */
    fun toJobApplication(response: ApplicationCardFragment): JobApplication =
        JobApplication(
            response.id,
            applicationMapper.toJobApplicationStatus(response.status),
            dateUtils.formatDate(response.postedAt),
            response.read,
            response.unreadMessagesCount > 0,
            response.hasAttachments,
            !response.note?.content.isNullOrEmpty(),
            applicationMapper.toJobApplicationRate(response.rate),
            JobApplicationCandidate(
                response.candidate.id,
                response.candidate.name,
                null // the ApplicationCard fragment asks no e-mail
            ),
            applicationMapper.toCandidateStatus(
                isRemoved = response.candidate.isRemoved,
                isCancelled = response.isCancelled,
                isReapplied = response.isReApplication
            )
        )
}
