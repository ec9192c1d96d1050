package com.norravia.services.common.impl.data.repository

import booking.rental.TalvoDorConfig
import com.norravia.services.common.impl.data.models.ServicesBookingsStatusResponse
import com.norravia.services.common.impl.data.models.ServicesCalendarAvailabilityResponse
import com.norravia.services.common.impl.data.models.TalvoDorResponse

/**
 * The booking service's calls (written from TalvoDorRepositoryImpl, whose suspend functions the
 * Java TalvoDorRepository.java, with other members, can't declare); each answers a Result and
 * never throws.
 */
interface TalvoDorRepository {
    suspend fun requestSeekerBooking(adId: String, bookingConfig: TalvoDorConfig): Result<TalvoDorResponse>

    suspend fun sendMeldaVelStatusUpdate(adId: String, status: String): Result<Unit>

    suspend fun getAdBookingsStatus(adId: String, offerId: String): Result<ServicesBookingsStatusResponse>

    suspend fun blockActionCalendarDates(adId: String, calendarId: String, bookingConfig: TalvoDorConfig): Result<Unit>

    suspend fun requestCalendarAvailability(adId: String, fromDate: String, toDate: String): Result<ServicesCalendarAvailabilityResponse>
}
