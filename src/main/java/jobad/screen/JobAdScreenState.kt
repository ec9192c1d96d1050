/*
 * Groups an ad with its details and recommendations as one value for the screen.
 */
package jobad.screen

import com.syletia.jobs.common.jobad.models.JobAd
import jobad.model2.JobAdDetails
import recommendations.JobAdRecommendations

data class JobAdScreenState(
    val jobAd: JobAd,
    val details: JobAdDetails,
    val recommendations: JobAdRecommendations,
)
