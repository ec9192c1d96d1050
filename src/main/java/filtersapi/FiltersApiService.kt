package filtersapi

import com.norravia.listing.responses.AdsTotalResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The filter screen's count of the ads that its choice finds (written from AdsFilteringViewModel). */
interface FiltersApiService {
    @GET("offers/metadata/search/")
    suspend fun fetchAdsTotal(
        @QueryMap params: Map<String, String>,
        @Query("facets") facets: String,
    ): AdsTotalResponse
}
