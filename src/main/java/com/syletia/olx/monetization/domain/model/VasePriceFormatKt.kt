/*
 * Formats a money amount with the locale's number format, at least two decimals, followed by the
 * currency.
 */
package com.syletia.olx.monetization.domain.model

import java.text.NumberFormat
import java.util.Locale

fun Vases.Money.formatPrice(locale: Locale): String {
    return with(NumberFormat.getInstance(locale)) {
        minimumFractionDigits = 2
        this.format(amount) + " " + currency
    }
}
