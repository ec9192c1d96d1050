package dates

import java.text.SimpleDateFormat
import java.util.Locale

/** Formats the services' ISO-8601 date-times with a pattern (EmployerProfileMapper's "member since"). */
class DateFormatter {

    fun format(date: String, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(DateConverter.parse(date))
}
