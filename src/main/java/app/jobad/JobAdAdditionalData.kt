/*
 * Pairs a JobAd with a JobAdRecommendations value in one holder.
 */
package app.jobad

import com.syletia.jobs.common.jobad.models.JobAd
import recommendations.JobAdRecommendations

data class JobAdAdditionalData(
    val jobAd: JobAd,
    val jobAdRecommendations: JobAdRecommendations
)
