/*
 * Turns OffsetDateTime values into chat display text and day labels. Today gives a clock time,
 * yesterday gives a localized "yesterday" text, and older dates give a date. Each public method
 * compares the value with OffsetDateTime.now() through isSameDay, then formats it with one of the
 * locale-bound patterns after converting it to the system default zone. Localized texts come from
 * the injected LocalizedResources.
 */
package com.norravia.chat.utils

import android.content.Context
import resources.ChatStrings
import com.norravia.chat.conversation.DateLabel
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs
import app.localization.LocalizedResources

class ChatDateFormatter(
    locale: Locale,
    private val localizedResources: LocalizedResources
) {
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)
    private val shortDateFormatter = DateTimeFormatter.ofPattern("d MMM", locale)
    private val longDateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", locale)
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm", locale)
    private val dayMonthFormatter = DateTimeFormatter.ofPattern("dd.MM", locale)

    fun isWithinOneMinute(first: OffsetDateTime?, second: OffsetDateTime?): Boolean {
        if (first == null || second == null) return false
        // Compares whole epoch seconds, so offsets don't matter: 10:00:00+02:00 and 08:00:59Z are
        // 59 seconds apart and give true, while exactly 60 seconds gives false.
        val secondsDiff = abs(first.toEpochSecond() - second.toEpochSecond())
        return secondsDiff < 60
    }

    fun getLastSeenText(context: Context, isOnline: Boolean?, lastSeenAt: OffsetDateTime?): String? {
        return when {
            // Being online wins even when lastSeenAt is set, and a null isOnline counts as
            // offline; with neither value the result is null.
            isOnline == true -> localizedResources.getString2(ChatStrings.chat_user_is_online)
            lastSeenAt != null -> {
                val now = OffsetDateTime.now()
                when {
                    // The day test uses each value's own offset, while the time shown is converted
                    // to the system zone, so a value stored with a distant offset can fall on a
                    // different day than the time it displays.
                    isSameDay(lastSeenAt, now) -> localizedResources.getFormattedString(
                        ChatStrings.chat_user_last_seen_today,
                        toShortTimeString(lastSeenAt)
                    )

                    isSameDay(lastSeenAt, now.minusDays(1)) -> localizedResources.getFormattedString(
                        ChatStrings.chat_user_last_seen_yesterday, toShortTimeString(lastSeenAt)
                    )

                    else -> localizedResources.getFormattedString(
                        ChatStrings.chat_user_last_seen,
                        longDateFormatter.format(lastSeenAt.atZoneSameInstant(ZoneId.systemDefault()))
                    )
                }
            }
            else -> null
        }
    }

    /**
     * The instant is placed in the system default zone, so the today and yesterday checks in
     * formatRelativeDate use local calendar days.
     */
    fun formatEpochSeconds(context: Context, epochSeconds: Long): String? {
        val offsetDateTime = OffsetDateTime.ofInstant(
            Instant.ofEpochSecond(epochSeconds),
            ZoneId.systemDefault()
        )

        return formatRelativeDate(context, offsetDateTime)
    }

    fun formatRelativeDate(context: Context, date: OffsetDateTime?): String? {
        // A null date returns null instead of a label.
        date ?: return null
        val now = OffsetDateTime.now()
        return when {
            isSameDay(date, now) -> toShortTimeString(date)
            isSameDay(date, now.minusDays(1)) -> localizedResources.getString2(ChatStrings.chat_date_yesterday_label)
            else -> formatDayMonth(date)
        }
    }

    fun getDateLabel(date: OffsetDateTime): DateLabel {
        val now = OffsetDateTime.now()
        return when {
            isSameDay(date, now) -> DateLabel.Today
            // Moves the date forward instead of moving now back. For example, 31 Dec of one year
            // plus one day becomes 1 Jan of the next, which matches now on 1 Jan, so the year
            // boundary still gives Yesterday.
            isSameDay(date.plusDays(1), now) -> DateLabel.Yesterday
            else -> DateLabel.ExactDate(toShortDateString(date))
        }
    }

    fun formatShortTime(offsetDateTime: OffsetDateTime): String {
        return toShortTimeString(offsetDateTime)
    }

    fun isSameDay(first: OffsetDateTime?, second: OffsetDateTime?): Boolean {
        if (first == null || second == null) return false
        // Matches on year plus day of year as stored in each value's offset, with no zone
        // conversion, so two values at the same instant with different offsets can count as
        // different days.
        return first.year == second.year && first.dayOfYear == second.dayOfYear
    }

    private fun formatDayMonth(time: OffsetDateTime): String {
        return dayMonthFormatter.format(time.atZoneSameInstant(ZoneId.systemDefault()))
    }

    private fun toShortDateString(time: OffsetDateTime): String {
        return shortDateFormatter.format(time.atZoneSameInstant(ZoneId.systemDefault()))
    }

    private fun toShortTimeString(time: OffsetDateTime): String {
        return timeFormatter.format(time.atZoneSameInstant(ZoneId.systemDefault()))
    }

    companion object
}
