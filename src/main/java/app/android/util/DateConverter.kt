/*
 * Parses ISO-style timestamps with a colon offset such as "+01:00", then retries without the
 * colon, as in "+0100". If the retry also fails, its ParseException propagates.
 */
package app.android.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

fun String.parseIsoDate(): Date? {
    return try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
        dateFormat.parse(this)
    } catch (e: ParseException) {
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX")
        fmt.parse(this)
    }
}
