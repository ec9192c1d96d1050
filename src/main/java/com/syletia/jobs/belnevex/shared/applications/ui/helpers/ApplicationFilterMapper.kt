/*
 * Converts the filter state chosen on the applications screen into a JobApplicationsParams search
 * request. toSearchParams is the entry point and calls the three smaller mappers, one for status,
 * one for sort and one for read state. Each of those returns null for values it does not map,
 * which leaves the matching request field null. The class holds no state, so its methods can be
 * called in any order.
 */
package com.syletia.jobs.belnevex.shared.applications.ui.helpers

import app.jobs.applications.JobApplicationSort
import app.jobs.applications.JobApplicationsParams
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationOrder
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRead
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationSortBy
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterSort
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterStatus
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationsFilters

class ApplicationFilterMapper {

    /**
     * Maps the single selected UI status to a one-element list of the domain status. Any other
     * value, such as ALL, falls to the else branch and yields null, so the request then carries no
     * status list.
     */
    fun toStatusList(status: JobApplicationFilterStatus): List<JobApplicationStatus>? {
        return when (status) {
            JobApplicationFilterStatus.UNASSIGNED -> listOf(JobApplicationStatus.UNASSIGNED)
            JobApplicationFilterStatus.REJECTED -> listOf(JobApplicationStatus.REJECTED)
            JobApplicationFilterStatus.FOR_CONTACT -> listOf(JobApplicationStatus.FOR_CONTACT)
            else -> null
        }
    }

    /**
     * Only true produces a read filter. False gives null rather than a "read" value, so this
     * mapper cannot express a request for read-only applications.
     */
    fun toReadState(hasUnread: Boolean): JobApplicationRead? {
        return if (hasUnread) JobApplicationRead.WITH_UNREAD_MESSAGES else null
    }

    /**
     * The UPDATED options sort by last activity and the CREATED options sort by posted-at date.
     * NEWEST maps to DESC and OLDEST maps to ASC; for example, CREATED_OLDEST gives ASC by
     * posted-at. Any other sort value gives null.
     */
    fun toSortOrdering(sort: JobApplicationFilterSort): JobApplicationSort? =
        when (sort) {
            JobApplicationFilterSort.UPDATED_NEWEST -> {
                JobApplicationSort(
                    order = JobApplicationOrder.DESC,
                    sortBy = JobApplicationSortBy.BY_LAST_ACTIVITY,
                )
            }
            JobApplicationFilterSort.UPDATED_OLDEST -> {
                JobApplicationSort(
                    order = JobApplicationOrder.ASC,
                    sortBy = JobApplicationSortBy.BY_LAST_ACTIVITY,
                )
            }
            JobApplicationFilterSort.CREATED_NEWEST -> {
                JobApplicationSort(
                    order = JobApplicationOrder.DESC,
                    sortBy = JobApplicationSortBy.BY_POSTED_AT,
                )
            }
            JobApplicationFilterSort.CREATED_OLDEST -> {
                JobApplicationSort(
                    order = JobApplicationOrder.ASC,
                    sortBy = JobApplicationSortBy.BY_POSTED_AT,
                )
            }
            else -> null
        }

    /**
     * An empty phrase becomes null, so "" is sent as null while "dev" passes through unchanged.
     * Rate and the note and attachment flags are copied as they are, while isUnread goes through
     * toReadState.
     */
    fun toSearchParams(filters: JobApplicationsFilters): JobApplicationsParams {
        return JobApplicationsParams(
            phrase = filters.phrase.takeIf { it.isNotEmpty() },
            sort = toSortOrdering(filters.sort),
            statuses = toStatusList(filters.status),
            rate = filters.rate,
            read = toReadState(filters.isUnread),
            withNotes = filters.hasNote,
            withAttachment = filters.hasAttachment,
        )
    }
}
