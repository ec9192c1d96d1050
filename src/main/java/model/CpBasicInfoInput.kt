package model

import android.util.Patterns

/**
 * The apply form's basic data fields as the candidate edits them (written from the basic info
 * cards and the form input): each field's validity, whether the whole is complete and saved, and
 * the lines the read-only card shows.
 */
data class CpBasicInfoInput(
    val firstName: String,
    val lastName: String,
    val phone: String,
    val email: String,
    val isEmailOptional: Boolean = false,
    val isSaved: Boolean = false
) {
    val isFirstNameValid: Boolean get() = firstName.isNotBlank()
    val isLastNameValid: Boolean get() = lastName.isNotBlank()
    val isPhoneValid: Boolean get() = phone.isNotBlank()

    /** A blank e-mail passes only where the e-mail is optional. */
    val isEmailValid: Boolean
        get() = if (email.isBlank()) isEmailOptional else Patterns.EMAIL_ADDRESS.matcher(email).matches()

    val isComplete: Boolean get() = isFirstNameValid && isLastNameValid && isPhoneValid && isEmailValid

    val nameSurname: String get() = "$firstName $lastName"
    val primaryDetail: String get() = phone
    val secondaryDetail: String get() = email

    companion object {
        fun empty() = CpBasicInfoInput(firstName = "", lastName = "", phone = "", email = "")
    }
}
