/*
 * Builds the job ad screen state by copying the ad, its details and its recommendations straight
 * from the loaded data.
 */
package app.jobad.mapping

import app.jobad.data.JobAdData
import jobad.screen.JobAdScreenState

class JobAdMapper {
    fun map(jobAdData: JobAdData): JobAdScreenState = JobAdScreenState(
        jobAd = jobAdData.jobAd,
        details = jobAdData.jobAdDetails,
        recommendations = jobAdData.jobAdRecommendations,
    )
}
