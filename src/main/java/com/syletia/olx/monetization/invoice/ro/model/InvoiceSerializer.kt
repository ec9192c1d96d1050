/*
 * Converts between the backend invoice response and the domain Invoice. Deserializing reads an
 * InvoiceResponse, takes contact fields from its data part, and pairs the raw parts of each of the
 * three company identifiers with the matching template metadata from its metadata part.
 * Serializing writes a flat InvoiceChange instead, where buildValue renders each identifier to one
 * string, so the metadata read on input decides what is written on output.
 */
package com.syletia.olx.monetization.invoice.ro.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("MagicNumber")
object InvoiceSerializer : KSerializer<Invoice> {
    /**
     * The descriptor is that of InvoiceResponse, the shape that deserialize reads.
     */
    override val descriptor: SerialDescriptor = InvoiceResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): Invoice {
        val invoiceResponse = InvoiceResponse.serializer().deserialize(decoder)

        val data = invoiceResponse.data
        val typeRaw = data.type
        // decodeInvoiceType throws for any type other than "private" or "business", so an unknown
        // type fails the whole decode.
        val type = InvoiceType.decodeInvoiceType(typeRaw)

        // Missing contact fields become empty strings, while city, district and districtId keep
        // their nullability.
        val firstName = data.firstName.orEmpty()
        val lastName = data.lastName.orEmpty()
        val phone = data.phone.orEmpty()
        val email = data.email.orEmpty()
        val address = data.address.orEmpty()
        val city = data.city
        val cityId = data.cityId.orEmpty()
        val district = data.district
        val districtId = data.districtId

        // When data.companyName is absent, both parts are null, yet a CompanyName is still built,
        // so later isValid gives false and buildValue gives "" instead of the identifier being
        // null.
        val companyNamePrefix = data.companyName?.prefix
        val companyNameValue = data.companyName?.value
        // The templates come from the response metadata, not from data, so they exist even when
        // the user has entered nothing.
        val companyNameMetadataPrefixes = invoiceResponse.metadata.templates.companyName.prefixes
        val companyNameMetadataTemplate = invoiceResponse.metadata.templates.companyName.template
        val companyNameMetadata =
            CompanyName.CompanyNameMetadata(
                prefixes = companyNameMetadataPrefixes,
                template = companyNameMetadataTemplate,
            )
        val companyName =
            CompanyName(
                prefix = companyNamePrefix,
                value = companyNameValue,
                metadata = companyNameMetadata,
            )

        val vatNoPrefix = data.vatNo?.prefix
        val vatNoValue = data.vatNo?.value
        val vatNoMetadataPrefixes = invoiceResponse.metadata.templates.vatNo.prefixes
        val vatNoMetadataTemplate = invoiceResponse.metadata.templates.vatNo.template
        val vatNoMetadata =
            VatNo.VatNoMetadata(prefixes = vatNoMetadataPrefixes, template = vatNoMetadataTemplate)
        val vatNoData = VatNo(prefix = vatNoPrefix, value = vatNoValue, metadata = vatNoMetadata)

        val registrationNoPrefix1 = data.registrationNo?.prefix1
        val registrationNoPrefix2 = data.registrationNo?.prefix2
        val registrationNoValue = data.registrationNo?.value
        val registrationNoPostfix = data.registrationNo?.postfix
        val registrationNoMetadataPrefixes1 =
            invoiceResponse.metadata.templates.registrationNo.prefixes1
        val registrationNoMetadataPrefixes2 =
            invoiceResponse.metadata.templates.registrationNo.prefixes2
        val registrationNoMetadataPostfixes =
            invoiceResponse.metadata.templates.registrationNo.postfixes
        val registrationNoMetadataTemplate =
            invoiceResponse.metadata.templates.registrationNo.template
        val registrationNoMetadata =
            RegistrationNo.RegistrationNoMetadata(
                prefixes1 = registrationNoMetadataPrefixes1,
                prefixes2 = registrationNoMetadataPrefixes2,
                postfixes = registrationNoMetadataPostfixes,
                template = registrationNoMetadataTemplate,
            )
        val registrationNoData =
            RegistrationNo(
                prefix1 = registrationNoPrefix1,
                prefix2 = registrationNoPrefix2,
                value = registrationNoValue,
                postfix = registrationNoPostfix,
                metadata = registrationNoMetadata,
            )

        // For business invoices, isPrivateOrVatRegistered depends on this flag alone.
        val validated = invoiceResponse.metadata.validated

        return Invoice(
            type = type,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            email = email,
            address = address,
            city = city,
            cityId = cityId,
            district = district,
            districtId = districtId,
            companyName = companyName,
            vatNo = vatNoData,
            registrationNo = registrationNoData,
            validated = validated,
        )
    }

    /**
     * Only the InvoiceChange fields are written, so validated, city, district and all metadata are
     * dropped.
     */
    override fun serialize(encoder: Encoder, value: Invoice) {
        // An invalid or missing identifier is sent as "". With template "{prefix} {value}",
        // prefixes ["RO"], prefix "RO" and value "123", nip becomes "RO 123"; with prefix "DE" it
        // becomes "".
        InvoiceChange.serializer()
            .serialize(
                encoder,
                InvoiceChange(
                    type = value.type.invoiceTypeName(),
                    firstName = value.firstName,
                    lastName = value.lastName,
                    phone = value.phone,
                    email = value.email,
                    address = value.address,
                    cityId = value.cityId,
                    districtId = value.districtId,
                    companyName = value.companyName.buildValue(),
                    nip = value.vatNo.buildValue(),
                    regon = value.registrationNo.buildValue(),
                ),
            )
    }
}
