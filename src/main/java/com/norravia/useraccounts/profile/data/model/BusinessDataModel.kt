package com.norravia.useraccounts.profile.data.model

import java.io.Serializable

/**
 * A business seller's declared data and how far its check has come. registrationCountry is the
 * market code the business is registered in; businessType the kind of business the tax rules of
 * that country name.
 */
data class BusinessDataModel(
    val name: String,
    val nickname: String? = null,
    val taxId: String? = null,
    val legalType: BusinessLegalType? = null,
    val businessType: String? = null,
    val registrationCountry: String? = null,
    val isActive: Boolean = true,
    val isBusinessAccount: Boolean = true,
    val verificationStatus: BusinessVerificationStatus? = null,
    val address: Address? = null,
    val specifics: UASpecifics? = null,
    val phone: String = "",
    val email: String = "",
) : Serializable {
    data class Address(
        val line1: String = "",
        val line2: String = "",
        val houseNumber: String = "",
        val postcode: String = "",
        val city: String = "",
        val region: String = "",
        val district: String? = null,
        val country: String = "",
        val landmark: String = "",
    ) : Serializable

    /** What only a Ukrainian business declares: its VAT status and number. */
    data class UASpecifics(
        val vatStatus: BusinessVatStatus? = null,
        val vatNumber: String? = null,
    ) : Serializable
}
