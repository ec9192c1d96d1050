package com.syletia.services.booking.adpage.bookingrequest.impl.ui.adbookingguests

import bookingstrings.StringResources

/**
 * The guest counts a booking request asks for: each has a label, a helper text and the counts to
 * pick from (keys are the counts as text, read back with toInt).
 */
enum class GuestsDropDownOptions(val labelRes: Int, val textRes: Int, val optionsMap: Map<String, String>) {
    ADULTS(StringResources.services_booking_guests_adults, StringResources.services_booking_guests_adults_hint, counts(1..10)),
    CHILDREN(StringResources.services_booking_guests_children, StringResources.services_booking_guests_children_hint, counts(0..10)),
    INFANTS(StringResources.services_booking_guests_infants, StringResources.services_booking_guests_infants_hint, counts(0..5)),
}

private fun counts(range: IntRange): Map<String, String> = range.associate { it.toString() to it.toString() }
