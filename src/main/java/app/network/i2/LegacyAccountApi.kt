/*
 * Deprecated Retrofit service that GETs account data from a URL given in full at each call.
 */
package app.network.i2

import com.norravia.common.legacy.i2Api.responses.AccountResponse
import retrofit2.http.GET
import retrofit2.http.Url

@Deprecated("")
interface LegacyAccountApi {
    @GET
    suspend fun fetchAccount(@Url url: String): AccountResponse
}
