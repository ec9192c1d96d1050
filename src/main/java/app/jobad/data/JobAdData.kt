/*
 * Bundles a job ad with its details and recommendations so they can be passed around as one value.
 */
package app.jobad.data

import com.syletia.jobs.common.jobad.models.JobAd
import jobad.model2.JobAdDetails
import recommendations.JobAdRecommendations

data class JobAdData(
        val jobAd: JobAd,
        val jobAdDetails: JobAdDetails,
        val jobAdRecommendations: JobAdRecommendations,
)
