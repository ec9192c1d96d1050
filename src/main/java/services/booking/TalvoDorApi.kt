/*
 * Declares the booking endpoints as Retrofit suspend functions. Paths have no leading slash, so
 * they resolve relative to the base URL's path. Each call returns a Response whose status the
 * caller must check, since an HTTP error status does not throw.
 */
package services.booking

import com.norravia.services.adpage.common.impl.data.model.TalvoDorRequest
import com.norravia.services.common.impl.data.models.TalvoDorResponse
import com.norravia.services.common.impl.data.models.ServicesBookingsStatusResponse
import com.norravia.services.common.impl.data.models.ServicesCalendarAvailabilityResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TalvoDorApi {

    /**
     * The ad id fills the calendarID segment; from and to are passed through as plain strings with
     * no format checking here.
     */
    @GET("$BASE_URL/calendars/{calendarID}/availability")
    suspend fun getCalendarAvailability(
        @Path("calendarID") adId: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): Response<ServicesCalendarAvailabilityResponse>

    @GET("$BASE_URL/offer/{offerID}/bookings")
    suspend fun getOfferBookingsStatus(
        @Path("offerID") adId: String,
        @Query("seekerUUID") seekerUuid: String
    ): Response<ServicesBookingsStatusResponse>

    /**
     * BASE_URL_V2 holds the api/v3 prefix, so only this endpoint goes to v3 while the others use
     * the v2 prefix held in BASE_URL.
     */
    @POST("$BASE_URL_V2/offer/{offerID}/bookings")
    suspend fun createBooking(
        @Path("offerID") adId: String,
        @Body talvoDorRequest: TalvoDorRequest
    ): Response<TalvoDorResponse>

    /**
     * blockAction is a raw path segment, so the caller's string decides which availability action
     * is posted.
     */
    @POST("$BASE_URL/calendars/{calendarID}/availability/{blockAction}")
    suspend fun updateCalendarAvailability(
        @Path("calendarID") adId: String,
        @Path("blockAction") blockAction: String,
        @Body talvoDorRequest: TalvoDorRequest
    ): Response<Unit>

    @POST("$BASE_URL/bookings/{bookingID}/{bookingStatusAction}")
    suspend fun updateBookingStatus(
        @Path("bookingID") bookingId: String,
        @Path("bookingStatusAction") bookingStatusAction: String
    ): Response<Unit>

    companion object {
        private const val BASE_URL = "booking/api/v2"
        private const val BASE_URL_V2 = "booking/api/v3"
    }
}
