/*
 * Holds a user's names and birth date and derives the date-box texts, padding day and month below
 * 10 with a zero, so 9 becomes "09".
 */
package app.userdetails

import kotlinx.datetime.LocalDate

data class UserDetailsState(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: LocalDate
) {
    val yearText: String
        get() = dateOfBirth.year.toString()
    val monthText: String
        get() = formatTwoDigits(dateOfBirth.monthNumber)
    val dayText: String
        get() = formatTwoDigits(dateOfBirth.dayOfMonth)

    fun formatTwoDigits(value: Int) = if (value < 10) "0$value" else "$value"
}
