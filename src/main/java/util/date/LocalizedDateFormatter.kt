/*
 * Formats epoch milliseconds as dd.MM.yyyy in the default time zone and builds a new formatter on
 * each call.
 */
package util.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LocalizedDateFormatter(private val locale: Locale) {

  fun formatDate(time: Long): String {
    return SimpleDateFormat("dd.MM.yyyy", locale).format(Date(time))
  }

  companion object
}
