/*
 * Converts date strings between SimpleDateFormat patterns, using two shared formats built lazily
 * in the device's default locale. formatDate swallows parse failures, while parseIso lets them
 * propagate.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter {

    companion object {

        val ISO: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()) }
        val DD_MONTH_YEAR: SimpleDateFormat by lazy { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()) }

    }

    fun formatDate(date: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        return try {
            // Surrounding double quotes are stripped before parsing. A ParseException gives an
            // empty string rather than an error.
            val formattedDate = inputFormat.parse(date.removeSurrounding("\""))
            outputFormat.format(formattedDate)
        } catch (exception: ParseException) {
            ""
        }
    }

    fun formatIso(date: Date): String = ISO.format(date)

    @Throws(ParseException::class)
    fun parseIso(date: String): Date = ISO.parse(date)

}
