/*
 * Formats doubles with at most two fraction digits using the locale's symbols, creating the
 * formatter once, on first use.
 */
package utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class LocalizedDecimalFormatter(
    private val locale: Locale,
) {
    private val formatter by lazy { createFormatter() }

    /**
     * Formatting exceptions become null; 2.0 formats as 2 and 3.456 as 3.46.
     */
    fun format3(value: Double): String? = runCatching {
        formatter.format(value)
    }.getOrNull()

    private fun createFormatter(): DecimalFormat =
        DecimalFormat(
            "#.##",
            DecimalFormatSymbols(locale),
        ).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
        }
}
