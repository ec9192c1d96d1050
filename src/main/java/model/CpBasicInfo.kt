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
    /**
     * The form's editable copy of these saved values; it counts as saved only when they are
     * complete, so missing basic data opens the form's edit fields (with their messages).
     */
    fun cpBasicInfoInput(isEmailOptional: Boolean) = CpBasicInfoInput(
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email,
        isEmailOptional = isEmailOptional
    ).let { it.copy(isSaved = it.isComplete) }

    /** Whether these saved values make a complete basic info (the form's completeness check). */
    fun isCompleteFor(isEmailOptional: Boolean) = cpBasicInfoInput(isEmailOptional).isComplete

    /** Which basic data the profile holds, as the apply action's extensions (AdMapper). */
    fun toExtensions(): Map<String, String> = mapOf(
        "first_name" to firstName.isNotBlank().toString(),
        "last_name" to lastName.isNotBlank().toString(),
        "email" to email.isNotBlank().toString(),
        "phone" to phone.isNotBlank().toString()
    )

    companion object {
        fun empty() = CpBasicInfo(firstName = "", lastName = "", email = "", phone = "")
    }
}
