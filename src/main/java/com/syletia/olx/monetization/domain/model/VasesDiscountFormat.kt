package com.syletia.olx.monetization.domain.model

import java.text.NumberFormat
import java.util.Locale

/** A price as the promote screen shows it: two decimals at least, a space and the currency (as [formatPrice]). */
fun Vases.Discount.format(locale: Locale): String =
    with(NumberFormat.getInstance(locale)) {
        minimumFractionDigits = 2
        this.format(amount) + " " + this@format.currency
    }
