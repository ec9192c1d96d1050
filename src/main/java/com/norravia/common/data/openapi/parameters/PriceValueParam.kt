package com.norravia.common.data.openapi.parameters

import android.content.Context
import params.NamedParam

/**
 * The value of an ad's "price" param: {"value", "currency", "type", "arranged", "negotiable",
 * "min_price", "min_price_currency", "previous_value"}. Resolved for display by PriceParamView.
 */
class PriceValueParam(values: Map<String, *>) : NamedParam {

    enum class PriceType { PRICE, ARRANGED, FREE, EXCHANGE, BUDGET }

    override var _name: String? = null

    /** The amount as the param gives it (a number or its text). */
    val amount: Any? = values["value"]

    /**
     * The price before a reduction, where the ad gives one ("previous_value"; the code names no key): PriceParamView
     * formats it as the old price that the tiles show struck through. Null for an ad with no old price.
     */
    val price: Any? = values["previous_value"]

    /** A lower "from" price where the ad gives one, in [minPriceCurrency] when that is given. */
    val minPrice: Any? = values["min_price"]
    val minPriceCurrency: String? = values["min_price_currency"] as? String

    val currency: String = values["currency"] as? String ?: ""
    val negotiable: Boolean = values["negotiable"] as? Boolean ?: false

    /**
     * The "type" names one of [PriceType] (any case); a missing or unknown type is a plain price,
     * and a plain price flagged "arranged" is an arranged price.
     */
    val priceType: PriceType =
        (values["type"] as? String)
            ?.let { type -> PriceType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } }
            .let { type ->
                if ((type == null || type == PriceType.PRICE) && values["arranged"] == true) PriceType.ARRANGED
                else type ?: PriceType.PRICE
            }

    override fun resolveFor(context: Context): ParamView = PriceParamView(context, this)
}
