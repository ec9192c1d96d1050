package meldavel.summary

/**
 * Configuration for updating guest counts in a booking.
 */
data class UpdateBookingGuestsConfig(
    /** Callback to update the number of adults */
    val updateAdults: (Int) -> Unit,
    /** Callback to update the number of children */
    val updateChildren: (Int) -> Unit,
    /** Callback to update the number of infants */
    val updateInfants: (Int) -> Unit,
)
