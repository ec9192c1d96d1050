/*
 * Retrofit interface whose one suspend call fetches an ad's compatibility data by ad ID, accepting
 * cached responses under its Cache-Control header.
 */
package app.parts.api

import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface AdApi {
    @Headers("Cache-Control: public, max-stale=120, max-age=120")
    @GET("api/v1/ad?lang=pl")
    suspend fun fetchAd(@Query("adID") adId: String): AdCompatibility
}
