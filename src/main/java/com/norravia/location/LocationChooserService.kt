package com.norravia.location

import com.norravia.common.location.Location
import com.norravia.common.location.LocationSuggestions
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The REST service of the location chooser (regions, cities, districts, area suggestions), created
 * by NetworkModule.provideLocationApi. The paths are chosen here: the code gives none.
 */
interface LocationChooserService {

    @GET("api/v1/locations/regions")
    suspend fun getRegions(): List<Location>

    @GET("api/v1/locations/regions/{regionId}/cities")
    suspend fun getCities(@Path("regionId") regionId: String, @Query("scope") scope: String?): List<Location>

    @GET("api/v1/locations/cities/{cityId}/districts")
    suspend fun getDistricts(@Path("cityId") cityId: String): List<Location>

    @GET("api/v1/locations/suggestions")
    suspend fun getAreas(
        @Query("text") text: String,
        @Query("source") source: String,
        @Query("lon") cityLongitude: Double? = null,
        @Query("lat") cityLatitude: Double? = null,
    ): LocationSuggestions
}
