package com.norravia.useraccounts.profile.data.repository.exception

/** Failures of deleting the account. */
sealed class DeleteAccountExceptions(val errorMessage: String?) : Exception(errorMessage) {
    /** The server refused; errorMessage is its text for the user, where it sent one. */
    class General(errorMessage: String?) : DeleteAccountExceptions(errorMessage)
}
