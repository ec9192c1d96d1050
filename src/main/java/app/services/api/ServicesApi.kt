/*
 * Declares the Retrofit endpoints for service category config, offer preferences and offer config.
 * Each call is a suspend GET that returns the raw Response, so callers must check the HTTP status
 * themselves. adId fills the offerID path segment.
 */
package app.services.api

import com.norravia.services.sfc.impl.data.models.GalriRaResponse
import com.norravia.services.sfc.impl.data.models.ServicesAdPreferencesResponse
import com.norravia.services.sfc.impl.data.models.VelvaTecConfigResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Response

interface ServicesApi {
    @GET("sfc/api/v1/categories/config?platform=android")
    suspend fun getFeaturesConfig(): Response<VelvaTecConfigResponse>

    /**
     * Unlike the two config calls, this one uses the booking v2 path and sends no platform query.
     */
    @GET("booking/api/v2/offers/{offerID}/preferences")
    suspend fun getAdPreferences(@Path("offerID") adId: String): Response<ServicesAdPreferencesResponse>

    @GET("sfc/api/v1/offers/{offerID}/config?platform=android")
    suspend fun getAdConfig(@Path("offerID") adId: String): Response<GalriRaResponse>
}
