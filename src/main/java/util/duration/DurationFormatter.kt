/*
 * Splits a count of seconds into whole days, hours and minutes, taking each unit from what the
 * larger unit leaves. It joins the non-zero parts with spaces, using plural resources for the unit
 * words.
 */
package util.duration

import android.content.Context
import res.PluralIds

/** Formats a duration given in seconds as days, hours and minutes. */
object DurationFormatter {
    fun formatDuration(context: Context, duration: Long): String {
        val resources = context.resources
        val sb = StringBuilder()
        // For example, 90061 seconds gives 1 day and leaves 3661, then 1 hour and leaves 61, then
        // 1 minute. The leftover second is dropped, so any input under 60 seconds returns an empty
        // string.
        val d = (duration / DAY_SECONDS).toInt()
        if (d > 0) {
            sb.append(d)
            sb.append(' ')
            sb.append(resources.getQuantityString(PluralIds.days, d))
        }
        var durationLeft = duration - d * DAY_SECONDS
        val h = (durationLeft / HOUR_SECONDS).toInt()
        if (h > 0) {
            if (sb.isNotEmpty()) {
                sb.append(' ')
            }
            sb.append(h)
            sb.append(' ')
            sb.append(resources.getQuantityString(PluralIds.hours, h))
        }
        durationLeft -= h * HOUR_SECONDS
        val m = (durationLeft / MINUTE_SECONDS).toInt()
        if (m > 0) {
            if (sb.isNotEmpty()) {
                sb.append(' ')
            }
            sb.append(m)
            sb.append(' ')
            sb.append(resources.getQuantityString(PluralIds.minutes, m))
        }
        return sb.toString()
    }

    private const val MINUTE_SECONDS = 60
    private const val HOUR_SECONDS = 60 * MINUTE_SECONDS
    private const val DAY_SECONDS = 24 * HOUR_SECONDS
}
