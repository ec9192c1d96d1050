package com.norravia.services.common.impl.domain

import com.norravia.services.common.impl.data.models.BookingConflictDetailsResponse

/** A status change refused because its dates are taken by the bookings in [details]. */
class BookingDatesUnavailableException(val details: BookingConflictDetailsResponse) : Exception("dates unavailable")
