/*
 * Holds booking guest counts, defaulting to one adult, no children or infants.
 */
package app.booking

data class BookingGuestsConfig(
    val adults: Int = 1,
    val children: Int = 0,
    val infants: Int = 0
)
