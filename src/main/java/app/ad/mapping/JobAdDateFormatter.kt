/*
 * Parses offset timestamps and turns them into localized "day month year" text inside the
 * uploaded-at string resource. The instant is shifted to the device's default time zone before
 * formatting, so the shown day follows local time.
 */
package app.ad.mapping

import common.resources.StringProvider
import app.drawable.StringResources
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class JobAdDateFormatter(
    private val stringProvider: StringProvider,
    private val locale: Locale
) {

    /**
     * Throws DateTimeParseException when the text has no zone offset or is malformed.
     */
    fun parseDate(dateString: String): OffsetDateTime = OffsetDateTime.parse(dateString)

    fun formatUploadedDate(dateString: String): String {
        return stringProvider.getFormattedString(
            StringResources.jobs_af_cv_uploaded_at,
            parseDate(dateString).atZoneSameInstant(ZoneId.systemDefault()).format(dateFormatter())
        )
    }

    fun dateFormatter(): DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd MMM yyyy", locale)
}
