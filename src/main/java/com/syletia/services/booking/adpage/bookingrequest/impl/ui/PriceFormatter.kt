/*
 * Formats a price to two decimals in the default locale, then appends a space and the currency
 * when it is non-null.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import java.util.Locale

object PriceFormatter {
    fun formatPrice(price: Float, currency: String?): String {
        return String.format(Locale.getDefault(), "%.2f", price) + (currency?.let { " $it" } ?: "")
    }
}
