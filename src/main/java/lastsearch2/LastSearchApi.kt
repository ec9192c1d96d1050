/*
 * Retrofit interface that reads and writes the last search for a site and session. Both calls fill
 * the same two path segments. The GET returns a LastSearchResponse, and the PUT sends a
 * LastSearchBodyRequest.
 */
package lastsearch2

import com.norravia.homefeed.lastsearch.api.LastSearchBodyRequest
import com.norravia.homefeed.lastsearch.api.LastSearchResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface LastSearchApi {
    @GET("sites/{site}/searches/{sessionLong}/last")
    suspend fun getLastSearch(
        @Path("site") site: String,
        @Path("sessionLong") sessionLong: String
    ): LastSearchResponse

    /**
     * This uses the same path as getLastSearch. Because the suspend function returns Unit, no
     * response body is parsed.
     */
    @PUT("sites/{site}/searches/{sessionLong}/last")
    suspend fun saveLastSearch(
        @Path("site") site: String,
        @Path("sessionLong") sessionLong: String,
        @Body bodyRequest: LastSearchBodyRequest
    )
}
