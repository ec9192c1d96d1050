package app.notification.util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small formatting helpers for time strings, URLs and escaped JSON.
 */
object FormatUtils {
    /**
     * Returns the first non-null, non-empty value from [values].
     */
    fun firstNonEmpty(vararg values: String?): String? {
        for (value in values) {
            if (!value.isNullOrEmpty()) {
                return value
            }
        }
        return null
    }

    /**
     * Returns the time pattern matching the device's 12/24-hour setting.
     */
    fun getTimePattern(context: Context): String {
        // "H:mm" gives 9:05 or 21:05. "h:mm a" gives 9:05 PM.
        return if (DateFormat.is24HourFormat(context)) "H:mm" else "h:mm a"
    }

    /**
     * Formats [timeMillis] using [getTimePattern] and [Locale.US].
     */
    fun formatTime(context: Context, timeMillis: Long): String {
        // Locale.US keeps Latin digits and English AM/PM whatever the device locale. The device
        // time zone is still used.
        return SimpleDateFormat(getTimePattern(context), Locale.US).format(Date(timeMillis))
    }

    /**
     * Returns `true` when [url] starts with `http://` (case-insensitive).
     */
    fun isHttpUrl(url: String?) = url?.startsWith("http://", ignoreCase = true) ?: false

    /**
     * Returns `true` when [url] starts with `https://` (case-insensitive).
     */
    fun isHttpsUrl(url: String?) = url?.startsWith("https://", ignoreCase = true) ?: false

    /**
     * Returns `true` when [url] starts with HTTP or HTTPS (case-insensitive).
     */
    fun isHttpOrHttpsUrl(url: String?): Boolean = isHttpUrl(url) || isHttpsUrl(url)

    /**
     * Converts a JSON-escaped string like "{\"hello\":\"world\"}" into plain
     * JSON using simple string replacements.
     */
    fun unescapeJson(escapedJson: String): String {
        // Order matters. Literal \r\n must go before the final step deletes every backslash, or a
        // stray "rn" would be left. For example, {\"a\":\"b\"} becomes {"a":"b"}.
        return escapedJson
            .replace(Regex("\\\\r\\\\n"), "") // strip literal \r\n sequences
            .replace("\"{", "{") // replace "{ --> {
            .replace("}\",", "},") // replace }", --> },
            .replace("}\"", "}") // replace }" --> }
            .replace("\\", "") // replace \ --> nothing
    }
}
