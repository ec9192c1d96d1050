package com.norravia.useraccounts.profile.user.edit.business.state

import com.norravia.useraccounts.validation.ValidatableString
import java.io.Serializable

/**
 * The business details form: name, optional nickname (null: the business has none) and whether
 * the business is active (written from EditUserBusinessDataDetailsViewModel and its screen).
 */
data class EditUserBusinessDataDetailsState(
    val name: ValidatableString,
    val nickname: ValidatableString?,
    val isActive: Boolean,
) : Serializable {
    val isValid: Boolean get() = name.isValid && nickname?.isValid != false
}
