package com.syletia.olx.monetization.invoice.pl.model

/** Whether saved invoice data is complete for its type (the form's required fields; the NIP only for a business). */
object InvoiceValidator {
    fun isValid(invoice: Invoice, type: InvoiceType?): Boolean =
        type != null &&
            listOf(invoice.name, invoice.street, invoice.postalCode, invoice.city, invoice.countryCode).none { it.isNullOrBlank() } &&
            (type != InvoiceType.BUSINESS || !invoice.nip.isNullOrBlank())
}
