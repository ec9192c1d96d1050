package com.norravia.useraccounts.profile.data.repository.exception

/** Failures of reading or submitting a user's business data. */
sealed class BusinessDataExceptions(message: String? = null) : Exception(message) {
    /** The user has not declared a business yet, so there is no data to read. */
    data object UserNotDeclared : BusinessDataExceptions()

    /** The server refused the data; message is its text for the user, where it sent one. */
    class General(message: String?) : BusinessDataExceptions(message)
}
