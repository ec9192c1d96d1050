package app.utils

import java.util.Calendar

/** Items for the date pickers of forms: the current year and the months (1 to 12) of a year. */
class DateUtils {
    fun getCurrentYear(): Int = Calendar.getInstance()[Calendar.YEAR]

    fun getDateItems(): List<String> = (1..12).map { it.toString() }
}
