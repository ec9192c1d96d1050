/*
 * Pairs check-in and check-out values as plain strings, which are neither parsed nor validated.
 */
package booking.rental

data class ShortTermRentalDates(
    val checkIn: String = "",
    val checkOut: String = ""
)
