package com.syletia.olx.monetization.domain.model

import app.monetization.model.Invoice
import kotlinx.serialization.Serializable

/** One page of the user's invoices (`invoicing/invoiceslist`); an empty page ends the list. */
@Serializable
data class Invoices(
    val items: List<Invoice> = emptyList(),
)
