package com.norravia.useraccounts.data

import kotlinx.serialization.Serializable

/** A trader's business address; any part may be missing. */
@Serializable
data class TraderAddress(
    val street: String? = null,
    val houseNumber: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val district: String? = null,
    val region: String? = null,
    val subregion: String? = null,
)
