/*
 * Turns an ad's timestamp into an AdDateLabel that pairs a string resource id with formatted text.
 * formatAdDate picks the pushup time, labelled as refreshed, only when it is set and the
 * experiment flag is on; otherwise it uses the last refresh time. formatDate then moves the
 * instant into the device's zone and compares it with the provider's current time. Today and
 * yesterday show a short time of day, while any older date shows a long localized date. A null
 * date gives an empty label.
 */
package app.ad.mapping

import app.drawable.StringResources
import com.norravia.common.data.openapi.Ad
import com.norravia.datetime.TimeSpan
import core.util.ExperimentHelper
import time.TimeProvider
import datetime.format.timeSpanOf
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import model.AdDateLabel

class AdDateFormatter(
    private val experimentHelper: ExperimentHelper,
    private val timeProvider: TimeProvider
) {

    /**
     * The experiment is looked up once, on first read, and the result is cached for the
     * formatter's lifetime, so later flag changes are not seen.
     */
    private val refreshExperimentEnabled: Lazy<Boolean> = lazy { experimentHelper.isEnabled("BUY-2499") }

    fun formatDate(date: Date?, refreshed: Boolean): AdDateLabel {
        return date?.let {
            // UTC is only an intermediate step, because formatRelativeDate re-expresses the same
            // instant in the current local offset.
            val offsetDateTime = OffsetDateTime.ofInstant(it.toInstant(), ZoneOffset.UTC)
            formatRelativeDate(offsetDateTime, refreshed)
        } ?: AdDateLabel.empty()
    }

    private fun formatRelativeDate(odt: OffsetDateTime, refreshed: Boolean): AdDateLabel {
        // Current time comes from timeProvider, so a fixed clock makes the day boundaries
        // predictable, and the system default zone decides where a day starts.
        val now = OffsetDateTime.ofInstant(Instant.ofEpochMilli(timeProvider.currentTimeMillis()), ZoneId.systemDefault())
        // The ad instant takes the offset in force now, so both values share one offset for the
        // day comparison and the formatted time.
        val adDateTime = odt.withOffsetSameInstant(now.offset)
        // Formatters are built on each call with the current default locale, so a locale change
        // applies to the next label.
        val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.getDefault())
        val timeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault())

        // For example, an ad from 14:05 today gives the today resource with "14:05" or its locale
        // form, yesterday works the same way with the yesterday resource, and any other span gives
        // the long date.
        return when (adDateTime.timeSpanOf(now)) {
            TimeSpan.Today -> {
                val id = getTodayResId(refreshed)
                val time = timeFormat.format(adDateTime)
                AdDateLabel(id, time)
            }
            TimeSpan.Yesterday -> {
                val id = getYesterdayResId(refreshed)
                val time = timeFormat.format(adDateTime)
                AdDateLabel(id, time)
            }
            else -> {
                val id = getDateResId(refreshed)
                val time = dateFormat.format(adDateTime)
                AdDateLabel(id, time)
            }
        }
    }

    val isRefreshExperimentEnabled: Boolean
        get() = refreshExperimentEnabled.value

    fun formatAdDate(ad: Ad): AdDateLabel {
        // A null lastRefreshTime in the fallback branch ends in AdDateLabel.empty().
        return if (ad.omnibusPushupTime != null && isRefreshExperimentEnabled) {
            formatDate(ad.omnibusPushupTime, true)
        } else {
            formatDate(ad.lastRefreshTime, false)
        }
    }

    /**
     * Each get*ResId picks the refreshed wording when refreshed is true and the plain date wording
     * otherwise.
     */
    private fun getDateResId(refreshed: Boolean): Int {
        return if (refreshed) {
            StringResources.ad_refreshed_on
        } else {
            StringResources.ad_date_any_day
        }
    }

    private fun getTodayResId(refreshed: Boolean): Int {
        return if (refreshed) {
            StringResources.ad_refreshed_today
        } else {
            StringResources.ad_short_date_today
        }
    }

    private fun getYesterdayResId(refreshed: Boolean): Int {
        return if (refreshed) {
            StringResources.ad_refreshed_yesterday
        } else {
            StringResources.ad_short_date_yesterday
        }
    }
}
