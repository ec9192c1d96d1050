package com.norravia.useraccounts.profile.user.edit.business.state

import com.norravia.useraccounts.validation.ValidatableString
import java.io.Serializable

/**
 * The business address form (written from EditUserBusinessDataAddressViewModel and its screen):
 * each field with its check; the landmark is free text (null: none); isVerified tells whether the
 * address was checked.
 */
data class EditUserBusinessDataAddressState(
    val line1: ValidatableString,
    val line2: ValidatableString,
    val landmark: String?,
    val city: ValidatableString,
    val postcode: ValidatableString,
    val region: ValidatableString,
    val country: ValidatableString,
    val houseNumber: ValidatableString,
    val isVerified: Boolean = false,
) : Serializable {
    val isValid: Boolean
        get() = listOf(line1, line2, city, postcode, region, country, houseNumber).all { it.isValid }
}
