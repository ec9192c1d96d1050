/*
 * Flat, string-only payload for invoice data, with snake_case wire keys.
 */
package com.syletia.olx.monetization.invoice.ro.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent when decoding; type is a plain String, unlike Invoice's
 * InvoiceType.
 */
@Serializable
data class InvoiceChange(
    val type: String,
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String,
    val email: String,
    val phone: String,
    @SerialName("city_id")
    val cityId: String,
    @SerialName("district_id")
    val districtId: String? = null,
    val address: String,
    @SerialName("company_name")
    val companyName: String? = null,
    val nip: String? = null,
    val regon: String? = null,
)
