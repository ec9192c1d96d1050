/*
 * Validates input against the current clock: times must be later than this moment one day ago,
 * years must not be before the current year, and text must be shorter than 50 characters.
 */
package util.date

import java.util.Calendar

class ValidatorHelper {

  fun isAfterYesterday(time: Long): Boolean {
    val yesterday = Calendar.getInstance()
    yesterday.add(Calendar.DAY_OF_MONTH, -1)
    return time > yesterday.timeInMillis
  }

  fun isYearNotInPast(year: Int): Boolean {
    return year >= Calendar.getInstance().get(Calendar.YEAR)
  }

  fun isShortText(text: String): Boolean {
    return text.length < 50
  }

  companion object
}
