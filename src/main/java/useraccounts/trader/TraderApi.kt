/*
 * Declares Retrofit suspend endpoints that create, update, refresh, acknowledge and read a trader
 * record, most of them scoped by a market query parameter. Methods returning TraderInfo directly
 * throw on a non-2xx reply. Those returning Response<TraderInfo> hand the status code and nullable
 * body to the caller instead.
 */
package useraccounts.trader

import com.norravia.useraccounts.data.TraderInfo
import com.norravia.useraccounts.data.TraderInfoRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import kotlin.Unit
import retrofit2.Response

interface TraderApi {

    /**
     * Creation uses PATCH and update uses PUT on the same path, so only the verb tells them apart.
     */
    @PATCH("/api/v2/uacc/trader")
    suspend fun createTrader(
        @Query("market") market: String,
        @Body request: TraderInfoRequest
    ): TraderInfo

    @PUT("/api/v2/uacc/trader")
    suspend fun updateTrader(
        @Query("market") market: String,
        @Body request: TraderInfoRequest
    ): TraderInfo


    /**
     * The Unit default lets callers omit the body on this POST.
     */
    @POST("/api/v2/uacc/trader/refresh")
    suspend fun refreshData(
        @Query("market") market: String,
        @Body body: Unit = Unit
    ): TraderInfo

    @GET("/api/v2/uacc/trader/me")
    suspend fun getTrader(
        @Query("market") market: String,
    ): Response<TraderInfo>

    @POST("/api/v2/uacc/trader/acknowledge")
    suspend fun verificationAcknowledge(
        @Query("market") market: String,
        @Body body: Unit = Unit
    ): TraderInfo

    /**
     * Looks a trader up by UUID in the path. Unlike the other calls, it sends no market parameter.
     */
    @GET("/api/v2/uacc/trader/{uuid}")
    suspend fun getTraderByUuid(
        @Path("uuid") userUuid: String
    ): Response<TraderInfo>

    /**
     * Older v1 lookup by user id, marked deprecated with an empty message.
     */
    @Deprecated("")
    @GET("/api/v1/uacc/trader/{userId}")
    suspend fun getTraderByUserId(
        @Path("userId") userId: String,
        @Query("market") market: String
    ): Response<TraderInfo>

    /**
     * Empty companion, so extension functions can be declared on TraderApi.Companion.
     */
    companion object

}
