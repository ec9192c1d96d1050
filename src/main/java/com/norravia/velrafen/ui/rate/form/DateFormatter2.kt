/*
 * Turns a delivery-confirmation time in epoch milliseconds into text, using the date-time
 * formatter from the context's locale settings and the device's default time zone.
 */
package com.norravia.velrafen.ui.rate.form

import android.content.Context
import localization.LocaleSettings
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

object DateFormatter2 {

    fun formatDateTime(context: Context, deliveryConfirmationDate: Long): String {
        val formatter = LocaleSettings.of(context).dateTimeFormatter()
        val zonedDateTime = OffsetDateTime.ofInstant(
            Instant.ofEpochMilli(deliveryConfirmationDate),
            ZoneId.systemDefault()
        )
        return formatter.format(zonedDateTime)
    }

}
