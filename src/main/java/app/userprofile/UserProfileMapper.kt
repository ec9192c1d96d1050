/*
 * Turns a user profile response into display strings: an online or last-seen line, and a line
 * built from the account creation date. toUserProfile parses the ISO date strings with
 * DateFormatter2 and passes them to the formatting methods, which use the Context for strings and
 * the Locale for date formats.
 */
package app.userprofile

import android.content.Context
import app.drawable.StringResources
import com.syletia.jobs.ad.impl.jobad.data.aduser.model.JobAdUserProfileResponseDetails
import date.DateFormatter2
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import jobad.model2.JobAdFormattedUserProfile

class UserProfileMapper(
    private val context: Context,
    private val locale: Locale,
    private val dateUtils: DateFormatter2
) {
    fun formatLastSeen(isOnline: Boolean, lastSeen: Date): String {
        // Branch order decides the text: online wins over any date, and the today and yesterday
        // checks run before the one-month check. Today and yesterday show a short time, a date
        // older than a month shows a fixed message, and anything else shows the long date.
        return when {
            isOnline -> context.getString(StringResources.user_is_online)
            dateUtils.isSeenToday(lastSeen) -> context.getString(
                StringResources.user_last_seen_today,
                DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(lastSeen)
            )

            dateUtils.isSeenYesterday(lastSeen) -> context.getString(
                StringResources.user_last_seen_yesterday,
                DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(lastSeen)
            )

            dateUtils.isOlderThanOneMonth(lastSeen) -> context.getString(StringResources.user_last_seen_month_ago)
            else -> context.getString(
                StringResources.user_last_seen,
                DateFormat.getDateInstance(DateFormat.LONG, locale).format(lastSeen)
            )
        }
    }

    fun formatOnOlxSince(created: Date) =
        context.getString(StringResources.user_on_olx_since, dateUtils.formatMonthYear(created))

    fun toUserProfile(userProfileResponse: JobAdUserProfileResponseDetails): JobAdFormattedUserProfile {
        return JobAdFormattedUserProfile(
            isOnline = userProfileResponse.isOnline,
            lastSeen = userProfileResponse.lastSeen?.let { lastSeen ->
                formatLastSeen(
                    userProfileResponse.isOnline,
                    dateUtils.parseIsoDate(lastSeen)!!
                )
            },
            responseTimeMessage = userProfileResponse.messageResponseTime?.value,
            created = userProfileResponse.created?.let { created -> formatOnOlxSince(dateUtils.parseIsoDate(created)!!) }
        )
    }
}
