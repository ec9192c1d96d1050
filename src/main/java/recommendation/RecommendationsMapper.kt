/*
 * Bundles the recommendations list, the gql recommendations list and the opt-in flag into
 * ApplySuccessPageDetails, passing each argument through unchanged.
 */
package recommendation

import recommendations.AdsRecommendationsList
import jobs.ApplySuccessPageDetails

class RecommendationsMapper {

    fun create(
        recommendationsList: AdsRecommendationsList,
        gqlRecommendationsList: List<app.HomeGQLRecommendation>,
        isRecommendationsOptedIn: Boolean
    ): ApplySuccessPageDetails {
        return ApplySuccessPageDetails(
            recommendationsList,
            gqlRecommendationsList,
            isRecommendationsOptedIn
        )
    }
}
