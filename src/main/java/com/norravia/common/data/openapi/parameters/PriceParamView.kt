/*
 * Turns a PriceValueParam into display strings. Every property is lazy and filled by a companion
 * helper that reads back from the view, so each value is worked out on first read and then stays
 * fixed. The helpers chain through those properties, for example displayText → buildText → value,
 * formattedMin and settings. Settings come from a Hilt entry point on the application context and
 * supply the locale for number formatting and translations for currency units. Free, exchange and
 * budget prices show a localized word, while price and arranged show an amount followed by the
 * translated currency.
 */
package com.norravia.common.data.openapi.parameters

import android.content.Context
import com.norravia.common.data.openapi.parameters.ParamView.ParamSettings
import com.norravia.common.data.openapi.parameters.PriceValueParam.PriceType
import dagger.hilt.EntryPoints
import app.format2.PriceFormatter
import app.drawable.StringResources
import java.text.NumberFormat
import java.text.ParseException
import kotlin.math.roundToInt

class PriceParamView(private val context: Context, private val priceValueParam: PriceValueParam) :
    ParamView {
    companion object {
        /**
         * Fails with a ClassCastException if the application's component doesn't provide
         * ParamSettings.
         */
        private fun createSettings(view: PriceParamView): ParamSettings =
            EntryPoints.get(view.context.applicationContext, ParamSettings::class.java)!!

        private fun formatMin(view: PriceParamView): String? =
            PriceFormatter.format(view.priceValueParam.minPrice, view.settings.locale)

        /**
         * Used as the currency beside formattedMin in the full text, in place of the main
         * currency.
         */
        private fun readRawFrom(view: PriceParamView): String? = view.priceValueParam.minPriceCurrency

        private fun readCurrency(view: PriceParamView): String = view.priceValueParam.currency

        private fun readNegotiable(view: PriceParamView): Boolean = view.priceValueParam.negotiable

        private fun formatPrice(view: PriceParamView): String? =
            PriceFormatter.format(view.priceValueParam.price, view.settings.locale)

        /**
         * A null result from the formatter becomes an empty string, so value is never null.
         */
        private fun formatPriceFrom(view: PriceParamView): String =
            PriceFormatter.format(view.priceValueParam.amount, view.settings.locale) ?: ""

        /**
         * Uses the raw amount without locale formatting; the currency goes through translateUnit.
         */
        private fun buildLabel(view: PriceParamView): String =
            "${view.priceValueParam.amount} ${view.translateUnit(view.priceValueParam.currency)}"

        /**
         * secondaryText therefore equals the plain displayText, not fullDisplayText.
         */
        private fun readDisplayText(view: PriceParamView): String = view.displayText

        private fun buildPlainText(view: PriceParamView): String = view.buildText(false)

        private fun buildFullText(view: PriceParamView): String = view.buildText(true)

        // A value without a comma is taken as whole units and scaled by 100
        private fun parseIntValue(view: PriceParamView): Int {
            try {
                // A value with a comma is read with the locale's separators and scaled by 100.
                return if (view.value.contains(",")) {
                    (NumberFormat.getInstance(view.settings.locale).parse(view.value)!!.toDouble() * 100).roundToInt()
                } else {
                    // "12" gives 1200, while "12.5" has no comma, fails toInt and ends as 0.
                    view.value.toInt() * 100
                }
            } catch (e: NumberFormatException) {
                // Unparseable text and a real zero both come out as 0.
                return 0
            } catch (e: ParseException) {
                return 0
            }
        }

        private fun parseFloatValue(view: PriceParamView): Float {
            try {
                // "12,50" becomes "12.50" and gives 12.5; "1,234.5" becomes "1.234.5", fails, and
                // gives 0f.
                return view.value.replace(",", ".").toFloat()
            } catch (e: NumberFormatException) {
                return 0f
            }
        }

        private fun parseFloatPrice(view: PriceParamView): Float {
            val formattedPrice = view.formattedPrice
            if (formattedPrice != null) {
                try {
                    return formattedPrice.toFloat()
                } catch (e: NumberFormatException) {
                }
            }
            // A null formattedPrice or text that toFloat rejects both give 0f.
            return 0f
        }

        private fun buildPriceText(view: PriceParamView): String? {
            val price = view.formattedPrice
            // Null when there is no formatted price; otherwise "<price> <translated currency>".
            return price?.let {
                buildString { view.appendPrice(this, price, view.currency) }
            }
        }

        private fun getPriceTypeText(view: PriceParamView): String =
            when (view.priceValueParam.priceType) {
                PriceType.PRICE, PriceType.ARRANGED -> view.value
                PriceType.FREE -> PriceType.FREE.name.lowercase()
                PriceType.EXCHANGE -> PriceType.EXCHANGE.name.lowercase()
                PriceType.BUDGET -> PriceType.BUDGET.name.lowercase()
            }
    }

    /**
     * Fetched the first time any derived property needs the locale or unit translations.
     */
    val settings: ParamSettings by lazy { createSettings(this) }
    val formattedMin: String? by lazy { formatMin(this) }
    val rawFrom: String? by lazy { readRawFrom(this) }
    val currency: String by lazy { readCurrency(this) }
    private val negotiable: Boolean by lazy { readNegotiable(this) }
    val formattedPrice: String? by lazy { formatPrice(this) }

    override val value: String by lazy { formatPriceFrom(this) }

    override val label: String by lazy { buildLabel(this) }

    override val displayText: String by lazy { buildPlainText(this) }

    override val secondaryText: String by lazy { readDisplayText(this) }
    /**
     * Always null, the same as the interface default.
     */
    override val rawValue: String? = null
    val intValue: Int by lazy { parseIntValue(this) }
    val floatValue: Float by lazy { parseFloatValue(this) }
    val fullDisplayText: String by lazy { buildFullText(this) }
    val priceText: String? by lazy { buildPriceText(this) }
    private val floatPrice: Float by lazy { parseFloatPrice(this) }
    private val priceTypeText: String by lazy { getPriceTypeText(this) }
    val isNegotiable get() = negotiable
    val priceTypeTextValue get() = priceTypeText

    fun formatNumber(str: String): String {
        try {
            // With a German locale, "1234.5" becomes "1.234,5"; input that is not a plain double,
            // such as "1.234,5", is returned unchanged.
            return NumberFormat.getInstance(settings.locale).format(str.toDouble())
        } catch (e: Throwable) {
        }
        return str
    }

    fun buildText(isFormatNumber: Boolean): String =
        buildString {
            when (priceValueParam.priceType) {
                PriceType.FREE -> append(context.getString(StringResources.free))
                PriceType.EXCHANGE -> append(context.getString(StringResources.exchange))
                PriceType.BUDGET -> append(context.getString(StringResources.budget))
                PriceType.PRICE, PriceType.ARRANGED -> {
                    // The full text prefers formattedMin and falls back to value; the plain text
                    // always uses value.
                    val price = if (isFormatNumber) formattedMin ?: value else value
                    val from = formatNumber(price)
                    val rawCurrency =
                        if (isFormatNumber && formattedMin != null) {
                            rawFrom ?: currency
                        } else {
                            currency
                        }
                    appendPrice(this, from, rawCurrency)
                }
            }
        }

    /**
     * Units missing from the translation map are shown as they are.
     */
    fun translateUnit(unit: String): String = settings.unitTranslations[unit] ?: unit

    fun appendPrice(
        builder: StringBuilder,
        price: String,
        unit: String,
    ) {
        builder.append(price).append(" ").append(translateUnit(unit))
    }
}
