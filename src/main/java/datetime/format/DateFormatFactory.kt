/*
 * Builds date formatters and a relative-date formatter using the locale that the app's Hilt graph
 * supplies through LocaleProvider.
 */
package datetime.format

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.EntryPoints
import java.util.Locale

fun createFormatters(context: Context): DateTimeFormatters {
    return DateTimeFormatters(
        context.getLocale()
    )
}

/**
 * The entry point is read from the application context, so the application component must
 * implement LocaleProvider.
 */
private fun Context.getLocale(): Locale =
    EntryPoints.get(applicationContext, LocaleProvider::class.java).locale

/**
 * The three resources are used for today, yesterday and every other day.
 */
fun createRelativeDateFormatter(
        context: Context,
        @StringRes todayRes: Int,
        @StringRes yesterdayRes: Int,
        @StringRes otherRes: Int): MyAdsViewState {
        return MyAdsViewState(
            context.getLocale(),
            todayRes = todayRes,
            yesterdayRes = yesterdayRes,
            otherRes = otherRes)
    }
