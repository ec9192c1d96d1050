package app.homescreen

import com.norravia.homefeed.banner.model.HomescreenBanner
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Interface defining the Retrofit API client for fetching homefeed banners.
 */
interface HomefeedApiClient {

    /**
     * Brand and channel are fixed here; Retrofit repeats excludedContentIds once per list item.
     */
    @GET("/api/v1/onb/content?brand=olx&channel=android")
    suspend fun fetchBanners(
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("excludedContentIds") excludedContentIds: List<String>
    ): List<HomescreenBanner>
}
