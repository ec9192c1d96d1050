/*
 * Retrofit endpoint fetching deep-link data for a URL sent as a query parameter.
 */
package deeplink2

import com.norravia.common.deeplink.response.DeepLinkResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DeepLinkApi {
    @GET("deep-links")
    suspend fun fetchDeepLink(@Query("url") url: String): DeepLinkResponse
}
