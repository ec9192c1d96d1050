package jobad.mapper

import brirerix.LastApplicationQuery
import date.DateFormatter2
import jobad.model2.JobAdLastApplication

internal class LastApplicationMapper(private val dateUtils: DateFormatter2) {

    /**
     * Only createdAt is formatted; the status change timestamp is passed through unchanged.
     */
    fun toApplicationInfo(latestApplication: LastApplicationQuery.LatestApplication) = JobAdLastApplication(
        lastApplicationDate = dateUtils.formatDotDate(latestApplication.createdAt),
        applicationId = latestApplication.id,
        status = latestApplication.employerStatus,
        statusUpdatedAt = latestApplication.employerStatusChangedAt
    )
}
