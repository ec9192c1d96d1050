package utils

import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * Handles formatting of item weights.
 */
internal object WeightFormatter {
    /**
     * Formats a weight given in grams as kilograms with two decimal places, rounding up.
     */
    fun formatWeight(value: Int) = NumberFormat.getNumberInstance().format(
        BigDecimal(value).divide(BigDecimal(1000), 2, RoundingMode.UP)
    )
    // parses a weight in kilograms and returns it in grams, or null if it can't be parsed
    fun parseWeight(weightString: String) = runCatching {
        // Uses the default locale, so "1,5" gives 1500 grams only where comma is the decimal
        // separator.
        NumberFormat.getNumberInstance().parse(weightString)?.toDouble()?.times(1000)?.roundToInt()
    }.getOrNull()
    /**
     * Rewrites the other of ',' and '.' to the given separator and keeps only its first
     * occurrence, e.g. with '.', "1,2.3" becomes "1.23".
     */
    fun normalizeDecimalSeparator(
        value: String,
        defaultSeparator: Char = DecimalFormatSymbols().decimalSeparator,
    ): String {
        // ignore if blank string or just int string given
        if (value.isBlank() || TextUtils.isDigitsOnly(value)) return value
        val validDecimalSeparators = listOf(',', '.')
        // Separators other than ',' or '.' leave the value unchanged.
        val systemDecimalSeparator = validDecimalSeparators.find { it == defaultSeparator }
        // we can only continue formatting if we know the new default separator
        if (systemDecimalSeparator == null) return value
        // decide decimal separator to be replaced (if any)
        val validDecimalSeparator = validDecimalSeparators
            .minus(systemDecimalSeparator)
            .firstOrNull()
        // With no separator present, indexOf gives -1, separatorEnd is 0, and the text is returned
        // unchanged.
        val normalizedValue = validDecimalSeparator
            ?.let { value.replace(it, systemDecimalSeparator) } // separator to be replaced (if any) is found
            ?.let { textToFormat ->
                val separatorEnd = textToFormat.indexOf(systemDecimalSeparator) + 1
                // keep the first separator and drop any further ones
                textToFormat.substring(0, separatorEnd) +
                    textToFormat.substring(separatorEnd).replace(systemDecimalSeparator.toString(), "")
            }
        return normalizedValue ?: value
    }
}
