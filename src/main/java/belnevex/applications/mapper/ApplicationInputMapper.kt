/*
 * Builds the GraphQL input objects for note, rate and status updates, and the read request, from
 * domain update parameters. Domain enums are converted to their API counterparts along the way.
 * Each map method stands alone, and the rate and status ones call the matching to-converter.
 */
package belnevex.applications.mapper

import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import app.input.EditMultiAppNoteInput as ApplicationNoteInput
import app.input.ApplicationRateInput
import app.input.ApplicationStatusInput
import employer.applications.update.JobApplicationNoteUpdate
import employer.applications.update.JobApplicationRateUpdate
import employer.applications.update.JobApplicationReadRequest
import employer.applications.update.JobApplicationStatusUpdate
import date.DateUtils

internal class ApplicationInputMapper(
    private val dateUtils: DateUtils
) {
    fun mapNoteUpdate(
        params: JobApplicationNoteUpdate
    ): ApplicationNoteInput = ApplicationNoteInput(
        applicationId = params.applicationId,
        content = Optional.presentIfNotNull(params.content),
        updatedAt = dateUtils.currentTimestamp()
    )

    /**
     * A read request needs only the application id, which is returned as is.
     */
    fun mapReadRequest(
        params: JobApplicationReadRequest
    ): String = params.applicationId

    /**
     * Maps the four known rates one to one; any other value falls through to the API's UNKNOWN__
     * constant.
     */
    fun toApplicationRate(rate: JobApplicationRate): ApplicationRate = when (rate) {
        JobApplicationRate.OK -> ApplicationRate.OK
        JobApplicationRate.NOT_OK -> ApplicationRate.NOT_OK
        JobApplicationRate.UNSURE -> ApplicationRate.UNSURE
        JobApplicationRate.UNDEFINED -> ApplicationRate.UNDEFINED
        else -> ApplicationRate.UNKNOWN__
    }

    fun mapRateUpdate(
        params: JobApplicationRateUpdate
    ): ApplicationRateInput = ApplicationRateInput(
        applicationId = params.applicationId,
        rate = toApplicationRate(params.rate)
    )

    fun mapStatusUpdate(
        params: JobApplicationStatusUpdate
    ): ApplicationStatusInput = ApplicationStatusInput(
        applicationId = params.applicationId,
        status = toApplicationStatus(params.status)
    )

    /**
     * Domain and API names differ here: UNASSIGNED is sent as NEW and FOR_CONTACT as
     * SELECTED_FOR_CONTACT. Any other status becomes UNKNOWN__.
     */
    fun toApplicationStatus(status: JobApplicationStatus): ApplicationStatus = when (status) {
        JobApplicationStatus.UNASSIGNED -> ApplicationStatus.NEW
        JobApplicationStatus.REJECTED -> ApplicationStatus.REJECTED
        JobApplicationStatus.FOR_CONTACT -> ApplicationStatus.SELECTED_FOR_CONTACT
        else -> ApplicationStatus.UNKNOWN__
    }
}
