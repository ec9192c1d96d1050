package app.services.api

import com.norravia.services.sfc.impl.data.models.GalriRaResponse
import com.norravia.services.sfc.impl.data.models.ServicesAdPreferencesResponse
import com.norravia.services.sfc.impl.data.models.VelvaTecConfigResponse
import hj0.f_2
import hj0.s_2
import retrofit2.Response

interface ServicesApi {
    /**
     * Platform is fixed in the query string, so every call asks for the Android configuration.
     */
    @f_2("sfc/api/v1/categories/config?platform=android")
    suspend fun getFeaturesConfig(): Response<VelvaTecConfigResponse>

    /**
     * This endpoint is on the booking v2 path, unlike the sfc v1 config calls.
     */
    @f_2("booking/api/v2/offers/{offerID}/preferences")
    suspend fun getAdPreferences(@s_2("offerID") adId: String): Response<ServicesAdPreferencesResponse>

    @f_2("sfc/api/v1/offers/{offerID}/config?platform=android")
    suspend fun getAdConfig(@s_2("offerID") adId: String): Response<GalriRaResponse>
}
