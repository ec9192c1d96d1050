/*
 * Builds a localized chat message for a booking date range. The two dates are formatted for
 * display and joined with a dash, then the night count picks the plural form and fills the
 * placeholders.
 */
package app.booking.daterange

import android.content.Context
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerValidator
import localization.R

class DateRangeMessageFormatter(
    private val context: Context,
    private val dateUtilsServices: DateUtilsServices,
) {

    fun formatRangeMessage(from: String, to: String, includeToNight: Boolean): String {
        val dates = formatDatePair(from, to)
        // The flag selects the plural resource and also the boolean passed to nightsBetween, so
        // the count and the wording change together.
        return if (includeToNight) {
            val nights = DateRangePickerValidator.nightsBetween(dateUtilsServices, from, to, true)
            // The night count serves as the plural quantity and, as text, as the format argument
            // after the dates.
            context.resources.getQuantityString(
                R.plurals.services_booking_chat_message_str,
                nights,
                dates,
                nights.toString()
            )
        } else {
            val nights = DateRangePickerValidator.nightsBetween(dateUtilsServices, from, to, false)
            context.resources.getQuantityString(
                R.plurals.services_booking_chat_message,
                nights,
                dates,
                nights.toString()
            )
        }
    }

    fun formatDatePair(from: String, to: String): String =
        "${dateUtilsServices.formatDisplayDate(from)} - ${dateUtilsServices.formatDisplayDate(to)}"
}
