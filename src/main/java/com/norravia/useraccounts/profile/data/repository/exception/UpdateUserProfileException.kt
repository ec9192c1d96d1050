package com.norravia.useraccounts.profile.data.repository.exception

/** Failures of updating the user's profile. */
sealed class UpdateUserProfileException(message: String?) : Exception(message) {
    /** The server refused the name field; errorText is its text for the field. */
    class WrongNameFieldException(val errorText: String?) : UpdateUserProfileException(errorText)
}
