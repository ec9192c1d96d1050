/*
 * Retrofit service that GETs a deep-link response from a URL given in full at each call instead of
 * a fixed path.
 */
package app.network.i2

import com.norravia.common.deeplink.response.DeepLinkResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface DeepLinkApi {
    @GET
    suspend fun fetchDeepLink(@Url url: String): DeepLinkResponse
}
