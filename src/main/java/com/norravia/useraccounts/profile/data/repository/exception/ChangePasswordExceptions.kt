package com.norravia.useraccounts.profile.data.repository.exception

/** Failures of changing the account's password. */
sealed class ChangePasswordExceptions(message: String?) : Exception(message) {
    /** The current password that the user typed is not the account's password. */
    class WrongCurrentPassword(message: String? = null) : ChangePasswordExceptions(message)
}
