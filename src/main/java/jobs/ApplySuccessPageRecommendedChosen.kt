/*
 * Holds one chosen job ad together with the recommendations list it came from.
 */
package jobs

import com.syletia.jobs.common.jobad.models.JobAd
import recommendations.AdsRecommendationsList

data class ApplySuccessPageRecommendedChosen(
    val chosenJobAd: JobAd,
    val recommendationsList: AdsRecommendationsList,
)
