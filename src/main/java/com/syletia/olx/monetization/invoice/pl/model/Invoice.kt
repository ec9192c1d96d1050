package com.syletia.olx.monetization.invoice.pl.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The user's invoice data in Poland (`users/me/pl/invoice-data/`): the fields the invoice form reads and sends. */
@Serializable
data class Invoice(
    val type: InvoiceType? = null,
    val name: String? = null,
    val street: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    val city: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    val nip: String? = null,
    /** Whether the user asked for an invoice on this payment (kept on the device, not sent). */
    @Transient val checkboxState: Boolean = false,
)
