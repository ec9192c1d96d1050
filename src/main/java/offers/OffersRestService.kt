package offers

import com.norravia.common.data.openapi.Ad
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.GET
import retrofit2.http.Path

/** The single-ad endpoint of the app's REST API. */
interface OffersRestService {
    @GET("offers/{id}/")
    suspend fun getAd(@Path("id") adId: String?): AdResponse
}

/** One ad as offers/{id}/ sends it: the ad under `data`, an `error` (its `message`) and the `metadata` object. */
@Serializable
data class AdResponse(val data: Ad? = null, val error: Error? = null, val metadata: JsonObject? = null) {
    @Serializable
    data class Error(val message: String? = null)
}
