/*
 * Declares the Retrofit calls behind the jobs homepage together with the response classes they
 * decode into. Both recommendation calls take the same session id, and getRecommendedAds also
 * takes a params string. Each call is a suspend function, so a failed request or an unreadable
 * body surfaces to the caller as an exception.
 */
package com.syletia.jobs.homepage.impl.homepage.data.jobshomepage

import com.syletia.jobs.homepage.impl.homepage.data.featureditems.model.JobsCategoriesCountResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The jobs homepage's REST service (written from its repositories' needs: the code names no
 * paths, so they are chosen here): featured items, the jobs categories' counts and the recommended
 * job ads.
 */
interface JobsHomepageApi {
    @GET("jobs/homepage/featured-items")
    suspend fun getFeaturedItems(@Query("new_experiment") isNewExperimentEnabled: Boolean): FeaturedItemsResponse

    @GET("jobs/categories/counts")
    suspend fun getJobsCategoryCounts(): JobsCategoriesCountResponse

    @GET("jobs/recommendations/request")
    suspend fun getRecommendationRequest(@Query("session_id") sessionId: String): RecommendationRequestResponse

    @GET("jobs/recommendations")
    suspend fun getRecommendedAds(
        @Query("session_id") sessionId: String,
        @Query("params") featureParams: String,
    ): RecommendedAdsResponse

    /**
     * data has no default, so a body without it fails to decode. Inside it, articles and employers
     * fall back to empty lists and category_ids to null.
     */
    @Serializable
    class FeaturedItemsResponse(val data: Data) {
        @Serializable
        class Data(
            @SerialName("category_ids") val categoryIds: List<String>? = null,
            val articles: List<Article> = emptyList(),
            val employers: List<Employer> = emptyList(),
        )

        @Serializable
        class Article(val title: String, @SerialName("image_url") val imageUrl: String? = null, val link: String)

        /**
         * uuid, id and name are required, while both counts read as 0 when absent.
         */
        @Serializable
        class Employer(
            val uuid: String,
            val id: Int,
            val name: String,
            @SerialName("logo_url") val logoUrl: String? = null,
            @SerialName("banner_url") val bannerUrl: String? = null,
            @SerialName("locations_count") val locationsCount: Int = 0,
            @SerialName("open_positions_count") val openPositionsCount: Int = 0,
        )
    }

    /**
     * request reads as an empty string when the field is absent.
     */
    @Serializable
    class RecommendationRequestResponse(val request: String = "")

    /**
     * A missing data list reads as no recommended ads, but each ad present still needs an id and a
     * title.
     */
    @Serializable
    class RecommendedAdsResponse(val data: List<Ad> = emptyList()) {
        @Serializable
        class Ad(
            val id: String,
            val title: String,
            @SerialName("category_id") val categoryId: String? = null,
            @SerialName("business_model") val businessModel: String? = null,
        )
    }
}
