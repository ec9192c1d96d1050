package com.norravia.useraccounts.profile.data.model

/** A change of the business data: only the parts that are set are sent. */
data class SubmitBusinessDataModel(
    val name: String? = null,
    val nickname: String? = null,
    val address: Address? = null,
    val email: String? = null,
    val phone: String? = null,
) {
    data class Address(
        val line1: String,
        val line2: String,
        val city: String,
        val landmark: String,
        val postcode: String,
        val region: String,
        val country: String,
        val isVerified: Boolean,
        val houseNumber: String = "",
    )
}
