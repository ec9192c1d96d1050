/*
 * Converts server-side GraphQL enum values into domain enums and derives one candidate status from
 * three flags. Each method is a single when-expression, and any value without its own branch falls
 * to a default.
 */
package h30

import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidateStatus
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus

class ApplicationEnumMapper {
    fun toJobApplicationStatus(status: ApplicationStatus): JobApplicationStatus =
        when (status) {
            // Any other status, including NEW, becomes UNASSIGNED.
            ApplicationStatus.SELECTED_FOR_CONTACT -> JobApplicationStatus.FOR_CONTACT
            ApplicationStatus.REJECTED -> JobApplicationStatus.REJECTED
            else -> JobApplicationStatus.UNASSIGNED
        }

    fun toCandidateStatus(isRemoved: Boolean, isCancelled: Boolean, isReapplied: Boolean): JobApplicationCandidateStatus {
        // Only the first true flag counts. For example, isRemoved=true with isCancelled=true gives
        // REMOVED. Only all-false input reaches APPLIED.
        return when { // beware of the order
            isRemoved -> JobApplicationCandidateStatus.REMOVED
            isCancelled -> JobApplicationCandidateStatus.CANCELLED
            isReapplied -> JobApplicationCandidateStatus.REAPPLIED
            else -> JobApplicationCandidateStatus.APPLIED
        }
    }

    /**
     * Any rate other than OK, NOT_OK and UNSURE becomes UNDEFINED.
     */
    fun toJobApplicationRate(rate: ApplicationRate): JobApplicationRate =
        when (rate) {
            ApplicationRate.OK -> JobApplicationRate.OK
            ApplicationRate.NOT_OK -> JobApplicationRate.NOT_OK
            ApplicationRate.UNSURE -> JobApplicationRate.UNSURE
            else -> JobApplicationRate.UNDEFINED
        }
}
