package pl.velvolin.features.lanvomex.utils

import com.norravia.common.parameter.CurrencyParameterState
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats delivery amounts, which the delivery service sends in minor units (cents): 150050
 * becomes "1 500,50 EUR" with the market's currency label, whole amounts without decimals.
 */
object LanvoMexFormatter {

    private val symbols = DecimalFormatSymbols(Locale.ROOT).apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    }

    private fun number(minorUnits: Int): String {
        val format = DecimalFormat(if (minorUnits % 100 == 0) "#,##0" else "#,##0.00", symbols)
        return format.format(minorUnits / 100.0)
    }

    /** The market's currency label; without loaded currencies, this app's market's (Portugal's) code, as ad prices show it. */
    private fun currency(parameters: CurrencyParameterState?): String =
        parameters?.findDefaultCurrency()?.label ?: "EUR"

    /** An amount in minor units with the currency label. */
    @JvmStatic
    fun formatPrice(minorUnits: Int, parameters: CurrencyParameterState?): String =
        "${number(minorUnits)} ${currency(parameters)}"

    /** A commission percentage: 5.0 becomes "5", 2.5 becomes "2,5". */
    @JvmStatic
    fun formatPercent(percent: Double): String =
        DecimalFormat("0.##", symbols).format(percent)
}
