package com.norravia.useraccounts.profile.data.repository.exception

/** Field errors of updating the user's name and phone; errorText is the server's text for the field. */
sealed class UpdateBasicUserDataExceptions(val errorText: String?) : Exception(errorText) {
    class WrongName(errorText: String?) : UpdateBasicUserDataExceptions(errorText)

    class WrongPhone(errorText: String?) : UpdateBasicUserDataExceptions(errorText)
}
