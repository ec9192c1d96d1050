package com.norravia.services.common.impl.domain

/** Why a booking call failed. */
enum class BookingStatus {
    DATES_UNAVAILABLE,
    INVALID_DATES,
    EMPTY_BODY,
    GENERIC_ERROR,
    UNKNOWN_ERROR,
}
