/*
 * Turns recommendation responses into mapped ad lists. buildRecommendations filters and tags the
 * raw ads, mapAds converts each one through JobAdMapper, and createRecommendations pairs the
 * employer and other lists.
 */
package app.ad.mapping

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.responses.AdListResponse
import com.norravia.listing.AdListModel
import recommendations.AdsRecommendationsList
import recommendations.JobAdRecommendations

internal class JobAdListMapper(
    private val jobAdMapper: JobAdMapper
) {

    private val listerSource: String = "ip|lister"

    fun mapAds(recommendedAds: List<Ad>) = recommendedAds.map {
        jobAdMapper.map(it)
    }

    fun createRecommendations(
        employerAdsRecommendationsList: AdsRecommendationsList,
        otherAdsRecommendationsList: AdsRecommendationsList
    ): JobAdRecommendations = JobAdRecommendations(employerAdsRecommendationsList, otherAdsRecommendationsList)

    fun buildRecommendations(mainAdId: String, adListResponse: AdListResponse, isEmployer: Boolean): AdsRecommendationsList {
        val listModel = adListResponse.run { AdListModel(data?.toMutableList(), null, null, null) }
        // Drops the main ad, and non-employer lists keep at most seven; ten returned ads including
        // the main one leave nine, trimmed to seven.
        val ads = (listModel.ads?.filter { it.id != mainAdId } ?: emptyList()).run {
            if (!isEmployer) {
                take(7)
            } else {
                this
            }
        }
        // The response's source map wins, employer lists fall back to the lister source, and
        // others get null; the ads are mutated before mapping.
        ads.forEach { ad ->
            ad.campaignSource = when {
                listModel.adSourceMap.containsKey(ad.id) -> listModel.adSourceMap[ad.id]
                isEmployer -> listerSource
                else -> null
            }
        }

        return AdsRecommendationsList(mapAds(ads), listModel.metadata?.subSections?.toString(), isEmployer)
    }
}
