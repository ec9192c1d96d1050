/*
 * Keeps a price as a map with type, amount, negotiable flag and currency parts, and converts it to
 * and from a semicolon-joined string. The value getter joins the parts in the order parseValue
 * reads them. The setter parses a string back into the map, or resets to a blank "price" entry
 * when given an empty string. resolvePriceType turns the map into a PriceType using a list of
 * allowed currencies, and getUnits reads unit options from the shared ValueValues extras.
 */
package pl.velvolin.data.fields

import com.norravia.common.parameter.model.Currency
import com.syletia.olx.posting.domain.i2.ParameterDefinition
import pl.PriceType
import java.text.NumberFormat

open class AddingPriceParameterField(definition: ParameterDefinition) : PriceParameterField(definition) {

    companion object {
        const val KEY_PRICE_TYPE = "0"
        const val KEY_PRICE_VALUE = "1"
        const val KEY_PRICE_ARRANGED = "2"
    }

    /**
     * An absent key adds nothing, not even its separator, so later parts shift left. A present key
     * holding null adds an empty part.
     */
    fun appendValue(
            builder: StringBuilder,
            parametersMap: Map<String, String?>,
            key: String,
            appendSeparator: Boolean
    ) {
        if (parametersMap.containsKey(key)) {
            builder.append(parametersMap[key] ?: "")
            if (appendSeparator) {
                builder.append(SEPARATOR)
            }
        }
    }

    /**
     * Example: type "price", amount "10" and arranged "" with no currency give "price;10;;",
     * because arranged still appends its separator.
     */
    override var value: String?
        get() {
        val builder = StringBuilder()
        appendValue(builder, hashMapValue, KEY_PRICE_TYPE, true)
        appendValue(builder, hashMapValue, KEY_PRICE_VALUE, true)
        appendValue(builder, hashMapValue, KEY_PRICE_ARRANGED, true)
        appendValue(builder, hashMapValue, KEY_PRICE_CURRENCY, false)
        return builder.toString()
    }

        set(value) {
        // An empty string goes through the inherited applyValues, which only replaces the map and
        // leaves no currency key. Only the map changes here. A null value changes nothing.
        if (value == ""){
            applyValues(hashMapOf(
                Pair(KEY_PRICE_TYPE, "price"),
                Pair(KEY_PRICE_VALUE, ""),
                Pair(KEY_PRICE_ARRANGED, "")
            ))
        } else {
            value?.apply { parseValue(this) }
        }
    }

    // Format: type;value;arranged;currency
    fun parseValue(value: String) {
        // Missing parts become "", except currency, which becomes null, and parts past the fourth
        // are ignored. "price;10;;" yields currency "", which resolvePriceType treats like a
        // missing one.
        val splits = value.split(SEPARATOR)
        hashMapValue = mutableMapOf(
            Pair(KEY_PRICE_TYPE, splits.getOrElse(0) { "" }),
            Pair(KEY_PRICE_VALUE, splits.getOrElse(1) { "" }),
            Pair(KEY_PRICE_ARRANGED, splits.getOrElse(2) { "" }),
            Pair(KEY_PRICE_CURRENCY, splits.getOrNull(3))
        )
    }

    /**
     * Returns null for an absent or unknown type. For "price" it needs both a currency and a
     * parsed amount. An empty stored currency falls back to the first code in currencies, and an
     * unknown code makes Currency.getInstance throw, which yields null. The amount is read in the
     * default locale, so "1,5" reads as 1.5 where comma is the decimal mark but as 15 where it
     * groups digits, and "" fails to parse.
     */
    open fun resolvePriceType(currencies: List<Currency>): PriceType? {
        val splitted = hashMapValue[KEY_PRICE_TYPE]

        return splitted?.run {
            when (splitted) {
                "budget" -> PriceType.Budget
                "exchange" -> PriceType.Exchange
                "free" -> PriceType.Free
                "price" -> {
                    val availableCurrenciesRaw = currencies.mapNotNull { it.code }
                    val rawCurrency =
                        hashMapValue[KEY_PRICE_CURRENCY].takeIf { it?.isNotEmpty() == true }
                            ?: availableCurrenciesRaw.firstOrNull()
                    val currency = try {
                        rawCurrency?.let { java.util.Currency.getInstance(it) }
                    } catch (e: Throwable) {
                        null
                    }
                    val price = hashMapValue[KEY_PRICE_VALUE]?.let {
                        try {
                            NumberFormat.getNumberInstance().parse(it)?.toFloat()
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    // Only the exact text "arranged" marks the price as negotiable.
                    val arranged = hashMapValue[KEY_PRICE_ARRANGED] == "arranged"
                    if (currency != null && price != null) {
                        if (arranged) {
                            PriceType.PriceValueType.Negotiable(currency, price)
                        } else {
                            PriceType.PriceValueType.NonNegotiable(currency, price)
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }

    /**
     * A non-empty units map wins. Otherwise the value under the currency key is returned, and it
     * may be null.
     */
    open fun getUnits(): Map<*, *>? =
        (getValues().extraValues[KEY_UNITS] as Map<*, *>?).takeIf { it?.isNotEmpty() == true }
            ?: getValues().extraValues.getOrDefault(KEY_PRICE_CURRENCY, null) as Map<*, *>?
}
