/*
 * Builds the texts shown for a user's online status and membership date. formatLastSeen compares
 * the last-seen date with the current time and picks one of four localized strings.
 * formatMemberSince puts the month and year in bold inside a localized sentence. The helper
 * methods shift a date by calendar fields and compare calendar days using the default Calendar
 * instance, so day boundaries follow the device's default time zone.
 */
package com.norravia.listing

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import resources.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object DateFormatUtils {
    /**
     *  Text telling that the user is online, or when the user was last seen:
     *  today or yesterday with the time, more than a month ago (when asked for),
     *  or else with the full date.
     */
    @JvmStatic
    fun formatLastSeen(context: Context, locale: Locale, isOnline: Boolean, lastSeen: Date, showMonthAgo: Boolean = false) : String =
        if (isOnline) context.getString(R.string.user_is_online)
        else {
            val now = Date()
            when {
                // The checks run in order. A time later today still counts as today, and a future
                // date on another day falls through to the full-date branch.
                isSameDay(lastSeen, now) ->
                    context.getString(R.string.user_last_seen_today,
                        DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(lastSeen))
                // Yesterday is found by stepping the current instant back one calendar day. For
                // example, 00:30 on the 10th gives the 9th, so any time on the 9th matches.
                isSameDay(lastSeen, addDays(now, -1)) ->
                    context.getString(R.string.user_last_seen_yesterday,
                        DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(lastSeen))
                // This branch is only reached for dates before yesterday. With showMonthAgo off,
                // even old dates show the full long date.
                showMonthAgo && lastSeen.before(addMonths(now, -1)) ->
                    context.getString(R.string.user_last_seen_month_ago)
                else -> context.getString(R.string.user_last_seen,
                    DateFormat.getDateInstance(DateFormat.LONG, locale).format(lastSeen))
            }
        }

    /**
     *  Member-since text such as "... since August 2019", with the month and year in bold.
     */
    @JvmStatic
    fun formatMemberSince(context: Context, locale: Locale, created: Date) =
        SimpleDateFormat("MMMM yyyy", locale).format(created).let { yearMonth ->
            SpannableStringBuilder().also {
                context.getString(R.string.user_on_olx_since, yearMonth).apply {
                    it.append(this)
                    // The bold span starts at the first place yearMonth appears in the formatted
                    // sentence and covers its length.
                    indexOf(yearMonth).let { start -> it.setSpan(StyleSpan(Typeface.BOLD), start, start + yearMonth.length, 0) }
                }
            }
        }.let { SpannedString(it) }

    /**
     * Returns a new Date shifted by amount units of the given Calendar field. Calendar.add rolls
     * over into larger fields and clamps the day, so subtracting one MONTH from 31 March gives the
     * last day of February.
     */
    fun addCalendarField(date: Date, field: Int, amount: Int)
            = with(Calendar.getInstance()) {
        time = date
        add(field, amount)
        time
    }

    fun addDays(date: Date, days: Int) = addCalendarField(date, Calendar.DATE, days)

    fun addMonths(date: Date, months: Int) = addCalendarField(date, Calendar.MONTH, months)

    /**
     * Compares era, year and day-of-year instead of milliseconds. So 00:01 and 23:59 on one date
     * match, while the same day in different years does not.
     */
    fun isSameDay(date: Date, date1: Date) = with(Calendar.getInstance()) {
        time = date
        val cal2 = Calendar.getInstance().also { it.time = date1 }
        get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }
}
