/*
 * Picks the date line shown for an ad. It uses the push-up time when refreshed labels are
 * requested and that time exists, and otherwise the last refresh time. The chosen time is
 * converted to a UTC OffsetDateTime and formatted against the current date. Two lazily built
 * formatters do the work; they differ only in their today, yesterday and other-day string
 * resources.
 */
package app.ads

import android.content.Context
import com.norravia.common.data.openapi.Ad
import app.drawable.R
import datetime.format.MyAdsViewState
import java.time.OffsetDateTime
import java.time.ZoneOffset

object AdDateFormatter {
    val shortDateFormatter: MyAdsViewState by lazy {
        createShortDateFormatter()
    }

    val refreshedDateFormatter: MyAdsViewState by lazy {
        createRefreshedDateFormatter()
    }

    fun formatAdDate(
        ad: Ad,
        context: Context,
        showRefreshed: Boolean,
        currentDate: OffsetDateTime = OffsetDateTime.now(),
    ): String {
        val refreshed = ad.omnibusPushupTime
        val lastRefresh = ad.lastRefreshTime
        // Branch order matters. With showRefreshed false or no push-up time, a present
        // lastRefreshTime is used. With neither time, the result is an empty string.
        return when {
            refreshed != null && showRefreshed -> refreshedDateFormatter.format(
                context,
                OffsetDateTime.ofInstant(refreshed.toInstant(), ZoneOffset.UTC),
                currentDate
            )

            lastRefresh != null -> shortDateFormatter.format(
                context,
                OffsetDateTime.ofInstant(lastRefresh.toInstant(), ZoneOffset.UTC),
                currentDate
            )

            else -> ""
        }
    }

    fun createRefreshedDateFormatter(): MyAdsViewState = MyAdsViewState(
        todayRes = R.string.ad_refreshed_today,
        yesterdayRes = R.string.ad_refreshed_yesterday,
        otherRes = R.string.ad_refreshed_on
    )

    fun createShortDateFormatter(): MyAdsViewState = MyAdsViewState(
        todayRes = R.string.ad_short_date_today,
        yesterdayRes = R.string.ad_short_date_yesterday,
        otherRes = R.string.ad_date_any_day
    )


}
