/*
 * Groups both kinds of rental dates with an optional seeker note and guest settings. Every field
 * has a default, so the class can be built with no arguments.
 */
package booking.rental

import app.booking.BookingGuestsConfig

data class TalvoDorConfig(
    val itemRentalDates: ItemRentalDates = ItemRentalDates(),
    val shortTermRentalDates: ShortTermRentalDates = ShortTermRentalDates(),
    val seekerNote: String ? = null,
    val bookingGuestsConfig: BookingGuestsConfig ? = null
)
