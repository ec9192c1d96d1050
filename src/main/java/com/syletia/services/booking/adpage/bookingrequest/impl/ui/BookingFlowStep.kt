package com.syletia.services.booking.adpage.bookingrequest.impl.ui

/** The booking request's steps: pick the dates, give the details, check the summary. */
enum class BookingFlowStep {
    CALENDAR,
    DATA,
    SUMMARY,
}
