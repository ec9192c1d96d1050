package com.syletia.olx.monetization.invoice.model

import kotlinx.serialization.Serializable

/** The countries an invoice address may be in (`invoicing/countries/`); its fields come with the screens that read them. */
@Serializable
class InvoicingCountries
