/*
 * Formats a time relative to now by picking one of three string resources according to its
 * calendar day.
 */
package datetime.format

import android.content.Context
import androidx.annotation.StringRes
import com.norravia.datetime.TimeSpan
import java.time.OffsetDateTime
import java.util.Locale

class MyAdsViewState(
        locale: Locale = Locale.getDefault(Locale.Category.FORMAT),
        @StringRes private val todayRes: Int,
        @StringRes private val yesterdayRes: Int,
        @StringRes private val otherRes: Int) {

    private val formatters = DateTimeFormatters(locale)

    fun format(
            context: Context,
            date: OffsetDateTime,
            currentDate: OffsetDateTime = OffsetDateTime.now()): String {
        // Moving the date to the reference offset makes the printed time agree with the day check.
        val dateInContextZone = date
                .withOffsetSameInstant(currentDate.offset)
        // Today and yesterday fill their resource with HH:mm time, while past and future days get
        // the d MMMM yyyy date. Each resource takes one format argument.
        return when (dateInContextZone.timeSpanOf(currentDate)) {
            TimeSpan.Today -> context.getString(todayRes, formatters.timeFormat.format(dateInContextZone))
            TimeSpan.Yesterday -> context.getString(yesterdayRes, formatters.timeFormat.format(dateInContextZone))
            else -> context.getString(otherRes, formatters.dayMonthYearFormat.format(dateInContextZone))
        }
    }
}
