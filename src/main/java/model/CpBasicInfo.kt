package model

/**
 * The candidate profile's basic data as saved (the apply form's basic info section; written from
 * its callers: the form input built from it and the save's answer).
 */
data class CpBasicInfo(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String
) {
    /** The form's editable copy of these saved values. */
    fun cpBasicInfoInput(isEmailOptional: Boolean) = CpBasicInfoInput(
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email,
        isEmailOptional = isEmailOptional,
        isSaved = true
    )

    /** Whether these saved values make a complete basic info (the form's completeness check). */
    fun isCompleteFor(isEmailOptional: Boolean) = cpBasicInfoInput(isEmailOptional).isComplete

    companion object {
        fun empty() = CpBasicInfo(firstName = "", lastName = "", email = "", phone = "")
    }
}
