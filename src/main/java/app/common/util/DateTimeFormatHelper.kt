/*
 * Turns OffsetDateTime values and second counts into localized strings using Android resources.
 * Each function stands alone, and each function taking a date returns an empty string, never null,
 * when the date is null. Relative short dates go through the imported relative formatter. Delivery
 * deadlines go through the zone conversion and a today check. Elapsed days and remaining time pick
 * their unit words from plural resources.
 */
package app.common.util

import android.content.Context
import com.norravia.datetime.TimeSpan
import datetime.format.createFormatters as dateTimeFormatters
import datetime.format.createRelativeDateFormatter as relativeDateFormatter
import datetime.format.zonedTimeSpanOf as timeSpan
import datetime.format.toSystemZone as toLocalZoned
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import core.R as CoreR
import localization.R as LocalizationR

/**
 * Pure formatting helpers for localized date/time strings.
 */
object DateTimeFormatHelper {

    // --- Relative Time Formatting (Android Resources) ---

    fun formatShortDate(context: Context, dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""

        // Three resources cover today, yesterday and any other day, and the relative formatter
        // decides which one applies to the date.
        return relativeDateFormatter(
            context,
            CoreR.string.ad_short_date_today,
            CoreR.string.ad_short_date_yesterday,
            CoreR.string.ad_date_any_day
        ).format(context, dateTime)
    }

    // --- Integer-Pair Formatting ---

    /**
     * @return list of (value, unit-string) pairs, e.g. `[(3, "days"), (9, "hours"), (52, "minutes")]`
     */
    fun getRemainingTimeParts(context: Context, secs: Long): List<Pair<Int, String>> {
        val output = ArrayList<Pair<Int, String>>()
        // Splits the seconds into whole days, then the leftover hours and minutes; leftover
        // seconds are dropped. For 294720 secs this gives 3 days, then 35520 left gives 9 hours,
        // then 3120 left gives 52 minutes.
        val days = (secs / (60 * 60 * 24)).toInt()
        output.add(Pair(days, context.resources.getQuantityString(CoreR.plurals.days, days)))
        val hours = ((secs - (days * 60 * 60 * 24)) / (60 * 60)).toInt()
        output.add(Pair(hours, context.resources.getQuantityString(LocalizationR.plurals.hours, hours)))
        val minutes = ((secs - (days * 60 * 60 * 24) - (hours * 60 * 60)) / 60).toInt()
        output.add(Pair(minutes, context.resources.getQuantityString(CoreR.plurals.minutes, minutes)))
        return output
    }

    fun formatDeliveryUntil(context: Context, dateTime: OffsetDateTime?, isUaVariant: Boolean): String {
        val result = dateTime?.let {
            val formatter = dateTimeFormatters(context)
            val localerDate = it.toLocalZoned()
            // isToday chooses both the date text, the word today instead of a formatted date, and
            // the message template below.
            val isToday = localerDate.timeSpan() == TimeSpan.Today
            val date = if (isToday) context.getString(CoreR.string.today) else formatter.dateFormat.format(localerDate)
            val time = formatter.timeFormat.format(localerDate)
            when {
                isUaVariant && isToday -> context.getString(
                    LocalizationR.string.delivery_ua_date_until_time,
                    date,
                    time
                )

                isUaVariant && !isToday -> context.getString(
                    LocalizationR.string.delivery_ua_until_date_time,
                    date,
                    time
                )

                else -> context.getString(LocalizationR.string.delivery_ua_until_date, date)
            }
        }
        return result ?: ""
    }

    fun formatDaysAgo(context: Context, firstCheckDate: OffsetDateTime?): String {
        val result = firstCheckDate?.let {
            val now = OffsetDateTime.now()
            // toDays truncates, so 47 hours between now and the date gives 1. A date in the future
            // gives zero or a negative count.
            val daysDiff = TimeUnit.MILLISECONDS.toDays(
                now.toInstant().toEpochMilli() - it.toInstant().toEpochMilli()
            ).toInt()

            val daysString = daysDiff.toString()
            val unitString = context.resources.getQuantityString(CoreR.plurals.days, daysDiff)
            "$daysString $unitString"
        }
        return result ?: ""
    }
}
