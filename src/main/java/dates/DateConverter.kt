package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads the services' ISO-8601 date-times ("2024-05-01T10:15:00+02:00", or "+0200"). */
object DateConverter {

    /** Throws ParseException for text in neither form. */
    fun parse(date: String): Date =
        runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date)!! }
            .getOrElse { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX", Locale.US).parse(date)!! }
}
