/*
 * Declares a Retrofit GET call for offer cards, with the API version and tenant in the path and
 * each ad id sent as a repeated id query parameter.
 */
package offers.api

import com.norravia.ad.quanoto.data.SyvoDexResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SyvoDexApi {

    @GET("{apiVersion}/{tenant}/offer-cards")
    suspend fun fetchSyvoDex(
        @Path("apiVersion") apiVersion: String?,
        @Path("tenant") brandName: String?,
        @Query("id") adIds: List<String>?,
        @Query("origin") origin: String?,
    ): SyvoDexResponse
}
