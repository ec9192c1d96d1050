package com.syletia.olx.monetization.invoice.pl.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whom a Polish invoice is made out to. */
@Serializable
enum class InvoiceType {
    @SerialName("private") PRIVATE,
    @SerialName("business") BUSINESS,
}
