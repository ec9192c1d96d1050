package com.syletia.olx.monetization.invoice.pl.model

import kotlinx.serialization.Serializable

/** The user's Polish invoice data (`users/me/pl/invoice-data/`); its fields come with the screens that read them. */
@Serializable
class Invoice
