package com.syletia.olx.monetization.invoice.model

import country.Country
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The countries an invoice can be made out in (`invoicing/countries/`), and the one to offer first. */
@Serializable
class InvoicingCountries(
    val countries: List<Country>,
    @SerialName("default_country_code") val defaultCountryCode: String? = null,
)
