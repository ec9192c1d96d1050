/*
 * Puts a booking API behind a repository. Each method calls one TalvoDorApi endpoint inside
 * runCatching and hands a returned response to a BookingErrorMapper parse method. Any failure
 * caught there becomes unknownError(), except cancellation, which is rethrown. Two methods first
 * build a request DTO from a TalvoDorConfig with the same mapper. The class holds no state beyond
 * its two injected collaborators, so its methods need no call order.
 */
package com.norravia.services.common.impl.data.repository

import services.booking.TalvoDorApi
import com.norravia.services.common.impl.data.models.ServicesBookingsStatusResponse
import com.norravia.services.common.impl.data.models.ServicesCalendarAvailabilityResponse
import com.norravia.services.common.impl.data.models.TalvoDorResponse
import results.unknownError
import app.services.booking.BookingErrorMapper
import booking.rental.TalvoDorConfig
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every method returns ApiResults and never throws except to rethrow cancellation: any
 * exception from the API or the mapper becomes unknownError(), and only a returned response
 * reaches the mapper's parse methods.
 */
internal class TalvoDorRepositoryImpl(
    private val talvoDorApi: TalvoDorApi,
    private val talvoDorRepositoryMapper: BookingErrorMapper,
) : TalvoDorRepository {

    /**
     * Builds the request from bookingConfig, sends it for adId, and lets parseBookingResponse turn
     * the reply into the Result.
     */
    override suspend fun requestSeekerBooking(
        adId: String,
        bookingConfig: TalvoDorConfig,
    ): Result<TalvoDorResponse> {

        // runCatching also catches CancellationException; it is rethrown so a cancelled call
        // propagates cancellation instead of yielding unknownError().
        return runCatching {
            // The request is built inside the guarded block so mapping failures also fall back to the error result.
            val talvoDorRequestDto = talvoDorRepositoryMapper.buildBookingRequest(
                bookingConfig
            )
            talvoDorApi.createBooking(
                adId = adId,
                talvoDorRequest = talvoDorRequestDto,
            )
        }.fold(
            onSuccess = { talvoDorRepositoryMapper.parseBookingResponse(it) },
            onFailure = { if (it is CancellationException) throw it; unknownError() },
        )
    }

    /**
     * The adId argument is sent to the API as bookingId and status as bookingStatusAction,
     * unchanged. The reply goes through parseConflictResponse rather than the parseResponse used
     * by the other three read and calendar methods.
     */
    override suspend fun sendMeldaVelStatusUpdate(
        adId: String,
        status: String,
    ): Result<Unit> {
        return runCatching {
            talvoDorApi.updateBookingStatus(
                bookingId = adId,
                bookingStatusAction = status,
            )
        }.fold(
            onSuccess = { talvoDorRepositoryMapper.parseConflictResponse(it) },
            onFailure = { if (it is CancellationException) throw it; unknownError() },
        )
    }

    /**
     * offerId is passed to the API under the name seekerUuid.
     */
    override suspend fun getAdBookingsStatus(
        adId: String,
        offerId: String,
    ): Result<ServicesBookingsStatusResponse> {
        return runCatching {
            talvoDorApi.getOfferBookingsStatus(
                adId = adId,
                seekerUuid = offerId,
            )
        }.fold(
            onSuccess = { talvoDorRepositoryMapper.parseResponse(it) },
            onFailure = { if (it is CancellationException) throw it; unknownError() },
        )
    }

    /**
     * Uses the same buildBookingRequest as requestSeekerBooking, so one TalvoDorConfig shape
     * serves both booking creation and calendar blocking.
     */
    override suspend fun blockActionCalendarDates(
        adId: String,
        calendarId: String,
        bookingConfig: TalvoDorConfig,
    ): Result<Unit> {
        return runCatching {
            val talvoDorRequestDto = talvoDorRepositoryMapper.buildBookingRequest(bookingConfig)
            // Arguments are passed by position, so their order must match the API's parameter
            // order of adId, calendarId, then request.
            talvoDorApi.updateCalendarAvailability(
                adId, calendarId, talvoDorRequestDto
            )
        }.fold(
            onSuccess = { talvoDorRepositoryMapper.parseResponse(it) },
            onFailure = { if (it is CancellationException) throw it; unknownError() },
        )
    }

    /**
     * fromDate and toDate are passed through as strings unchanged, and this method does no format
     * or ordering check on them.
     */
    override suspend fun requestCalendarAvailability(
        adId: String,
        fromDate: String,
        toDate: String,
    ): Result<ServicesCalendarAvailabilityResponse> {
        return runCatching {
            talvoDorApi.getCalendarAvailability(
                adId, fromDate, toDate
            )
        }.fold(
            onSuccess = { talvoDorRepositoryMapper.parseResponse(it) },
            onFailure = { if (it is CancellationException) throw it; unknownError() },
        )
    }
}
