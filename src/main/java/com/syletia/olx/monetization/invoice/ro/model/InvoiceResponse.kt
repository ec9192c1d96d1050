/*
 * Decodes the Romanian invoice answer in two halves that pair up: each structured number in Data
 * has a counterpart in Metadata.templates listing its allowed parts. Company name and VAT number
 * carry a prefix and a value matched against a Template's prefixes, while the registration number
 * has two prefixes and a postfix matched against RegistrationNoTemplate's three lists.
 */
package com.syletia.olx.monetization.invoice.ro.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's Romanian invoice data as `users/me/ro/invoice-data/` answers it: the data (keys as
 * InvoiceChange sends them) and the metadata with each structured number's allowed parts and
 * template, and whether the data was validated. InvoiceSerializer reads it into an Invoice.
 */
@Serializable
class InvoiceResponse(
    val data: Data,
    val metadata: Metadata,
) {
    /**
     * type is the only required field, and it is a plain string here, not the InvoiceType enum.
     */
    @Serializable
    class Data(
        val type: String,
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val address: String? = null,
        val city: String? = null,
        @SerialName("city_id") val cityId: String? = null,
        val district: String? = null,
        @SerialName("district_id") val districtId: String? = null,
        @SerialName("company_name") val companyName: Part? = null,
        @SerialName("vat_no") val vatNo: Part? = null,
        @SerialName("registration_no") val registrationNo: RegistrationNoPart? = null,
    )

    @Serializable
    class Part(val prefix: String? = null, val value: String? = null)

    @Serializable
    class RegistrationNoPart(
        val prefix1: String? = null,
        val prefix2: String? = null,
        val value: String? = null,
        val postfix: String? = null,
    )

    /**
     * templates is required, so an answer without it fails to decode; validated defaults to false.
     */
    @Serializable
    class Metadata(val templates: Templates, val validated: Boolean = false)

    @Serializable
    class Templates(
        @SerialName("company_name") val companyName: Template,
        @SerialName("vat_no") val vatNo: Template,
        @SerialName("registration_no") val registrationNo: RegistrationNoTemplate,
    )

    /**
     * template is required, while prefixes may be absent and then decode as an empty list.
     */
    @Serializable
    class Template(val prefixes: List<String> = emptyList(), val template: String)

    @Serializable
    class RegistrationNoTemplate(
        val prefixes1: List<String> = emptyList(),
        val prefixes2: List<String> = emptyList(),
        val postfixes: List<String> = emptyList(),
        val template: String,
    )
}
