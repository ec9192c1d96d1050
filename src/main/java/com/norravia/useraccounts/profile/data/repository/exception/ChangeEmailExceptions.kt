package com.norravia.useraccounts.profile.data.repository.exception

/** Failures of changing the account's e-mail address. */
sealed class ChangeEmailExceptions(val errorMessage: String?) : Exception(errorMessage) {
    /** Another account already uses the new address. */
    class EmailExists(errorMessage: String?) : ChangeEmailExceptions(errorMessage)
}
