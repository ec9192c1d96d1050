/*
 * Converts between InvoiceType values and the two view ids in Ids, in both directions.
 */
package com.syletia.olx.monetization.invoice.ro.presentation.viewmodel

import androidx.annotation.IdRes
import com.syletia.olx.monetization.invoice.ro.model.InvoiceType
import resources.Ids

/**
 * Any id other than the business or private invoice id throws IllegalStateException.
 */
fun InvoiceType.Companion.fromResId(@IdRes resId: Int) = when (resId) {
    Ids.invoiceBusinessType -> InvoiceType.BUSINESS
    Ids.invoicePrivateType -> InvoiceType.PRIVATE
    else -> error("Unsupported resId")
}

@IdRes
fun InvoiceType.toResId() = when (this) {
    InvoiceType.BUSINESS -> Ids.invoiceBusinessType
    InvoiceType.PRIVATE -> Ids.invoicePrivateType
}
