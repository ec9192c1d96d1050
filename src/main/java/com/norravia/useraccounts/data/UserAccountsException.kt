package com.norravia.useraccounts.data

/** The user-accounts endpoints' errors (toUserAccountsException): already declared (403) or any other. */
internal sealed class UserAccountsException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    object UserAlreadyDeclaredException : UserAccountsException()

    class GeneralException(val code: Int, message: String?, cause: Throwable) : UserAccountsException(message, cause)
}
