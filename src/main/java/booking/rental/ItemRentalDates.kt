/*
 * Pairs an item rental's start and end as unparsed strings, with no format check.
 */
package booking.rental

data class ItemRentalDates(
    val from: String = "",
    val to: String = ""
)
