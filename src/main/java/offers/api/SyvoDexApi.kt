package offers.api

import com.norravia.ad.quanoto.data.SyvoDexResponse
import http.HttpGet
import http.Path2
import http.QueryParam

interface SyvoDexApi {

    /**
     * The version and tenant fill the path; the id list is sent as query parameters.
     */
    @HttpGet("{apiVersion}/{tenant}/offer-cards")
    suspend fun fetchSyvoDex(
        @Path2("apiVersion") apiVersion: String?,
        @Path2("tenant") brandName: String?,
        @QueryParam("id") adIds: List<String>?,
        @QueryParam("origin") origin: String?,
    ): SyvoDexResponse
}
