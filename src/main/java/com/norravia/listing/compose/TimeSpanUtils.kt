/*
 * Composable helpers that keep formatter objects across recompositions and use them to turn an
 * OffsetDateTime into display text.
 */
package com.norravia.listing.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import datetime.format.DateTimeFormatters
import datetime.format.MyAdsViewState
import java.time.OffsetDateTime

@Composable
fun rememberDateFormatters(): DateTimeFormatters {
    return remember { DateTimeFormatters() }
}

@Composable
fun rememberTimeSpanFormatter(
    todayRes: Int,
    yesterdayRes: Int,
    otherRes: Int,
): MyAdsViewState {
    // The remember is keyed on all three values, so a new MyAdsViewState is built only when one of
    // them changes.
    return remember(todayRes, yesterdayRes, otherRes) {
        MyAdsViewState(todayRes = todayRes, yesterdayRes = yesterdayRes, otherRes = otherRes)
    }
}

@Composable
fun OffsetDateTime.toMonthYearString(formatters: DateTimeFormatters = rememberDateFormatters()): String {
    // This remember is keyed on the date alone, so the formatters argument is read again only when
    // the date changes.
    return remember(this) {
        formatters.dateTimeFormat.format(this)
    }
}

@Composable
fun OffsetDateTime.toTimeSpanString(
    todayRes: Int,
    yesterdayRes: Int,
    otherRes: Int,
): String {
    val formatter = rememberTimeSpanFormatter(todayRes, yesterdayRes, otherRes)
    // The context is read outside remember because remember's calculation lambda is not composable
    // and cannot read composition locals.
    val context = LocalContext.current

    // The text is recomputed only when this date or the formatter changes.
    return remember(this, formatter) {
        formatter.format(context, this)
    }
}
