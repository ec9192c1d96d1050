/*
 * Formats a price of unknown type as text: an Int prints plainly, a Double drops a zero fraction
 * or shows two locale-formatted decimals, a numeric String follows the Double path, and null stays
 * null.
 */
package app.format2

import java.util.Locale

object PriceFormatter {
    @JvmStatic
    fun format(value: Any?, locale: Locale): String? {
        return when (value) {
            null -> null
            is Int -> formatInt(value)
            is Double -> formatDouble(value, locale)
            is String -> formatString(value, locale)
            else -> value.toString()
        }
    }

    fun formatInt(i: Int) = i.toString()

    fun formatDouble(d: Double, locale: Locale): String {
        val long = d.toLong()
        // For example, 12.0 equals its truncated long 12 and prints "12", while 12.5 prints
        // "12.50".
        return if (d.compareTo(long) == 0) {
            long.toString()
        } else {
            String.format(locale, "%.2f", d)
        }
    }

    fun formatString(s: String, locale: Locale) =
        try {
            formatDouble(s.toDouble(), locale)
        } catch (ignore: NumberFormatException) {
            s
        }
}
