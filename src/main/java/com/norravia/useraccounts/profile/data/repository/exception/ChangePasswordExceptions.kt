package com.norravia.useraccounts.profile.data.repository.exception

/** Failures of changing the account's password. */
sealed class ChangePasswordExceptions(message: String?) : Exception(message) {
    fun getErrorMessage(): String? = message

    /** The current password that the user typed is not the account's password. */
    class WrongCurrentPassword(message: String? = null) : ChangePasswordExceptions(message)

    /** The server refused the proposed password. */
    class WrongNewPassword(message: String? = null) : ChangePasswordExceptions(message)
}
