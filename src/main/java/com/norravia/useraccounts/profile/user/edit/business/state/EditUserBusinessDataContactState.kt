package com.norravia.useraccounts.profile.user.edit.business.state

import com.norravia.useraccounts.validation.ValidatableString
import java.io.Serializable

/**
 * The business contact form (written from EditUserBusinessDataContactViewModel and its screen):
 * e-mail and phone with their checks, the characters a phone may hold and the phone field's hint.
 */
data class EditUserBusinessDataContactState(
    val email: ValidatableString,
    val phone: ValidatableString,
    val phoneCharsRegex: Regex,
    val phoneHint: Int?,
) : Serializable {
    val isValid: Boolean get() = email.isValid && phone.isValid
}
