package dateformat

import java.text.DateFormat
import java.util.Date

/** Shows a date with its time in the device's locale (the bulk delivery history's entries). */
object DateFormatter {
    fun format(date: Date): String = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date)
}
