/*
 * Maps a latest-application query result into the JobAdLastApplication model, formatting its
 * creation time through the injected DateFormatter2 and passing the id and employer status fields
 * through unchanged.
 */
package jobad.mapper

import brirerix.LastApplicationQuery
import date.DateFormatter2
import jobad.model2.JobAdLastApplication

internal class LastApplicationMapper(private val dateUtils: DateFormatter2) {

    fun toApplicationInfo(latestApplication: LastApplicationQuery.LatestApplication) = JobAdLastApplication(
        date = dateUtils.formatDotDate(latestApplication.createdAt),
        id = latestApplication.id,
        employerStatus = latestApplication.employerStatus,
        employerStatusChangedAt = latestApplication.employerStatusChangedAt
    )
}
