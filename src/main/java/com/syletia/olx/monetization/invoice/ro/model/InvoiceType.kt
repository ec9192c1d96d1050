package com.syletia.olx.monetization.invoice.ro.model

/** Whom a Romanian invoice is made out to: a person or a business (`private`, `business` on the wire). */
enum class InvoiceType {
    PRIVATE,
    BUSINESS;

    companion object
}
