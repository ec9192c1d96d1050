package app.date

/** The candidate profile's month dates, as "MM.yyyy" (written from ProfileLabelFormatter, its caller); a missing part is left out. */
class DateUtils {
    fun formatDate(month: Int?, year: Int?): String =
        listOfNotNull(month?.let { "%02d".format(it) }, year?.toString()).joinToString(".")
}
