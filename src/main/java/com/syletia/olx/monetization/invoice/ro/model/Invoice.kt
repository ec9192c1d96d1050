/*
 * Holds invoice recipient details: contact, address, company identifiers and a validated flag.
 */
package com.syletia.olx.monetization.invoice.ro.model

import kotlinx.serialization.Serializable

/**
 * Uses InvoiceSerializer instead of a generated serializer; cityId is required, while city name
 * and district are nullable.
 */
@Serializable(with = InvoiceSerializer::class)
data class Invoice(
    val type: InvoiceType,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val email: String,
    val address: String,
    val city: String?,
    val cityId: String,
    val district: String?,
    val districtId: String?,
    val companyName: CompanyName,
    val vatNo: VatNo,
    val registrationNo: RegistrationNo,
    val validated: Boolean,
)
