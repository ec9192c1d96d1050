/*
 * Wraps the repository's availability call as one invokable use case for the booking screens.
 */
package com.syletia.services.booking.adpage.common.impl.domain.usecase

import com.norravia.services.common.impl.data.models.ServicesCalendarAvailabilityResponse
import com.norravia.services.common.impl.data.repository.TalvoDorRepository

/** An ad's calendar between two days (yyyy-MM-dd) from the booking service. */
class RequestCalendarAvailabilityUseCase(
    private val talvoDorRepository: TalvoDorRepository,
) {
    /**
     * The dates pass through unchanged, and the repository's Result is returned as is.
     */
    suspend operator fun invoke(adId: String, startDate: String, endDate: String): Result<ServicesCalendarAvailabilityResponse> =
        talvoDorRepository.requestCalendarAvailability(adId, startDate, endDate)
}
