/*
 * Builds a booking request from a configuration and turns Retrofit responses into Result values. A
 * success with a body becomes a success, a success without a body becomes ApiResults.emptyBody,
 * status 409 goes to a caller-supplied callback, and every other status becomes
 * ApiResults.genericError. The three parse methods differ only in what a 409 yields: a generic
 * error, a dates-unavailable status exception, or conflict details decoded from the error body
 * with the shared Json instance.
 */
package app.services.booking

import booking.rental.TalvoDorConfig
import com.norravia.services.adpage.common.impl.data.model.BookingGuestsRequest
import com.norravia.services.adpage.common.impl.data.model.ItemRental
import com.norravia.services.adpage.common.impl.data.model.TalvoDorRequest
import com.norravia.services.adpage.common.impl.data.model.ShortTermRental
import com.norravia.services.common.impl.data.models.BookingConflictDetailsResponse
import com.norravia.services.common.impl.data.models.TalvoDorConflictResponse
import com.norravia.services.common.impl.domain.BookingDatesUnavailableException
import com.norravia.services.common.impl.domain.BookingStatus
import com.norravia.services.common.impl.domain.BookingStatusException
import kotlinx.serialization.json.Json
import results.ApiResults
import retrofit2.Response

class BookingErrorMapper {

    /**
     * Lenient parsing that ignores unknown keys lets conflict bodies carry fields the serializers
     * don't declare without failing the decode.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    /**
     * Builds the booking request from the given configuration.
     */
    fun buildBookingRequest(talvoDorConfig: TalvoDorConfig): TalvoDorRequest {
        // component1 and component2 take the first and second value of each date pair as its start
        // and end.
        val itemRental = ItemRental(
            startDate = talvoDorConfig.itemRentalDates.component1(),
            endDate = talvoDorConfig.itemRentalDates.component2(),
        )
        val shortTermRental = ShortTermRental(
            checkIn = talvoDorConfig.shortTermRentalDates.component1(),
            checkOut = talvoDorConfig.shortTermRentalDates.component2(),
        )

        val note = talvoDorConfig.seekerNote
        // Guests stay null when no guest config is set, so the request then carries a null
        // bookingGuests.
        val guests = talvoDorConfig.bookingGuestsConfig?.let {
            BookingGuestsRequest(
                adults = it.adults,
                children = it.children,
                infants = it.infants,
            )
        }

        return TalvoDorRequest(
            itemRental = itemRental,
            shortTermRental = shortTermRental,
            seekerNote = note,
            bookingGuests = guests,
        )
    }

    fun <T> parseResponse(response: Response<T>): Result<T> =
        handleResponse(
            response = response,
            onSuccess = { Result.success(it) },
            onFailure = { ApiResults.genericError() },
        )

    fun <T, R> handleResponse(
        response: Response<T>,
        onSuccess: (T) -> Result<R>,
        onFailure: () -> Result<R>,
    ): Result<R> =
        when {
            // onSuccess runs only with a non-null body, so a 2xx response with no body is an
            // emptyBody error, not a success.
            response.isSuccessful -> response.body()?.let { onSuccess(it) } ?: ApiResults.emptyBody()
            // Only 409 reaches onFailure, so in parseResponse a conflict and any other error give
            // the same generic error.
            response.code() == 409 -> onFailure()
            else -> ApiResults.genericError()
        }

    fun <T> parseBookingResponse(response: Response<T>): Result<T> =
        handleResponse(
            response = response,
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(BookingStatusException(BookingStatus.DATES_UNAVAILABLE)) },
        )

    fun <T, R> handleConflictResponse(
        response: Response<T>,
        onSuccess: (T) -> Result<R>,
        onConflict: (String) -> Result<R>,
    ): Result<R> = when {
        response.isSuccessful -> response.body()?.let { onSuccess(it) } ?: ApiResults.emptyBody()
        // The raw error body string is handed to onConflict, and a 409 with no error body ends as
        // emptyBody.
        response.code() == 409 -> response.errorBody()?.string()?.let { onConflict(it) } ?: ApiResults.emptyBody()
        else -> ApiResults.genericError()
    }

    /**
     * Only the first conflict's details are used. If the errors list is null or empty, or the
     * first entry has no details, the result is an EMPTY_BODY status exception; for example errors
     * = [] gives firstOrNull() == null and therefore EMPTY_BODY. Decoding exceptions are not
     * caught here and propagate to the caller.
     */
    fun <T> parseConflictResponse(response: Response<T>): Result<T> =
        handleConflictResponse(
            response = response,
            onSuccess = { Result.success(it) },
            onConflict = { errorBody ->
                val conflicts =
                    json.decodeFromString(TalvoDorConflictResponse.serializer(), errorBody).errors

                val conflict = conflicts?.firstOrNull()
                val detailsJson = conflict?.details

                if (conflicts != null && conflict != null && detailsJson != null) {
                    // The details field is itself a JSON string, so it is decoded a second time
                    // into the conflict details model.
                    val details = json.decodeFromString(BookingConflictDetailsResponse.serializer(), detailsJson)
                    Result.failure(BookingDatesUnavailableException(details))
                } else {
                    Result.failure(BookingStatusException(BookingStatus.EMPTY_BODY))
                }
            },
        )

    private companion object
}
