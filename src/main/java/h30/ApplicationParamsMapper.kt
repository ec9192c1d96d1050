/*
 * Builds the GraphQL input objects for the applications and conversation queries from domain
 * filter parameters. It reverses the direction of ApplicationEnumMapper. toApplicationsQuery runs
 * each optional filter through a converter that returns null for null input, then wraps the result
 * in Optional.presentIfNotNull. As a result, an unset filter is sent as absent rather than as an
 * explicit null.
 */
package h30

import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRead
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationsSortBy
import com.syletia.jobs.belnevex.shared.apollo.type.Order
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationOrder
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRead
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationSortBy
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import type.ApplicationConversationInput
import app.input.MultiAppIdsInput
import input.ApplicationsSortParams
import app.jobs.applications.JobApplicationSort
import app.jobs.applications.JobApplicationsParams

class ApplicationParamsMapper {

    fun toApplicationsQuery(
        params: JobApplicationsParams,
        offerId: String
    ): MultiAppIdsInput {
        // Arguments are positional, so their order must match the MultiAppIdsInput constructor.
        // offerId is the only value passed without an Optional wrapper.
        return MultiAppIdsInput(
            Optional.presentIfNotNull(params.withAttachment),
            offerId,
            Optional.presentIfNotNull(params.phrase),
            Optional.presentIfNotNull(toApolloRate(params.rate)),
            Optional.presentIfNotNull(toApolloRead(params.read)),
            Optional.presentIfNotNull(toApolloSort(params.sort)),
            Optional.presentIfNotNull(toApolloStatuses(params.statuses)),
            Optional.presentIfNotNull(params.withNotes)
        )
    }

    fun toApplicationIdParams(
        applicationId: String
    ): ApplicationConversationInput = ApplicationConversationInput(applicationId)

    /**
     * The when has no else branch, so adding a JobApplicationRate constant stops compilation here
     * until a matching branch is written.
     */
    fun toApolloRate(rate: JobApplicationRate?): ApplicationRate? =
        when (rate) {
            null -> null
            JobApplicationRate.UNSURE -> ApplicationRate.UNSURE
            JobApplicationRate.UNDEFINED -> ApplicationRate.UNDEFINED
            JobApplicationRate.NOT_OK -> ApplicationRate.NOT_OK
            JobApplicationRate.OK -> ApplicationRate.OK
        }

    /**
     * Like toApolloRate, this when is exhaustive with no else, so a new JobApplicationRead
     * constant must be mapped here before the code compiles.
     */
    fun toApolloRead(read: JobApplicationRead?): ApplicationRead? =
        when (read) {
            null -> null
            JobApplicationRead.ONLY_READ -> ApplicationRead.onlyRead
            JobApplicationRead.ONLY_UNREAD -> ApplicationRead.onlyUnread
            JobApplicationRead.WITH_UNREAD_MESSAGES -> ApplicationRead.withUnreadMessages
        }

    /**
     * A null sort gives null, which the caller sends as absent. For a non-null sort, both fields
     * are wrapped around non-null values, so order and sortBy are always present.
     */
    fun toApolloSort(
        sort: JobApplicationSort?
    ): ApplicationsSortParams? =
        sort?.let {
            ApplicationsSortParams(
                Optional.presentIfNotNull(
                    when (it.order) {
                        JobApplicationOrder.ASC -> Order.asc
                        JobApplicationOrder.DESC -> Order.desc
                    }
                ),
                Optional.presentIfNotNull(
                    when (it.sortBy) {
                        JobApplicationSortBy.BY_POSTED_AT -> ApplicationsSortBy.BY_POSTED_AT
                        JobApplicationSortBy.BY_LAST_ACTIVITY -> ApplicationsSortBy.BY_LAST_ACTIVITY
                    }
                )
            )
        }

    fun toApolloStatuses(
        statuses: List<JobApplicationStatus>?
    ): List<ApplicationStatus>? =
        statuses?.mapNotNull {
            when (it) {
                // UNASSIGNED is sent as NEW. ApplicationEnumMapper maps NEW back to UNASSIGNED
                // through its else branch.
                JobApplicationStatus.UNASSIGNED -> ApplicationStatus.NEW
                JobApplicationStatus.REJECTED -> ApplicationStatus.REJECTED
                JobApplicationStatus.FOR_CONTACT -> ApplicationStatus.SELECTED_FOR_CONTACT
                else -> null
            }
        }
}
