package pl.velvolin.features.lanvomex.utils

import com.norravia.common.parameter.CurrencyParameterState

/*
 * The price shown beside a quantity in the delivery quantity picker (nowhere in the tree; written from its caller):
 * a whole-unit amount through the delivery formatter, which takes minor units.
 */
fun formatQuantity(price: Int, parameters: CurrencyParameterState): String =
    LanvoMexFormatter.formatPrice(price * 100, parameters)
