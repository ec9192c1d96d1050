/*
 * Groups the recommendation data and opt-in flag that accompany a successful job application.
 */
package jobs

import recommendations.AdsRecommendationsList

data class ApplySuccessPageDetails(
    val recommendationsList: AdsRecommendationsList,
    val gqlRecommendationsList: List<app.HomeGQLRecommendation>,
    val isRecommendationsOptedIn: Boolean,
)
