package com.norravia.useraccounts.profile.data.repository.exception

/** Failures of updating the user's profile. */
sealed class UpdateUserProfileException(message: String?) : Exception(message) {
    /** The server refused the name field. */
    class WrongNameFieldException(message: String? = null) : UpdateUserProfileException(message)
}
