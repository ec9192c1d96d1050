/*
 * Pairs a job ad with optional recommendation IDs and scores, both held as strings.
 */
package jobad.recommendation

import com.syletia.jobs.common.jobad.models.JobAd

data class JobAdRecommendationActionData(
    val jobAd: JobAd,
    val recommendationsAdIds: String?,
    val recommendationsMetadataScores: String?,
)
