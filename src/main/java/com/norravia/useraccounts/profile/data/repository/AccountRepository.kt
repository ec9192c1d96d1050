package com.norravia.useraccounts.profile.data.repository

import app.account.api.AccountSettingsApi
import app.account.api.ChangeCredentialsApi
import com.norravia.useraccounts.profile.data.repository.exception.ChangeEmailExceptions
import com.norravia.useraccounts.profile.data.repository.exception.ChangePasswordExceptions
import com.norravia.useraccounts.profile.data.repository.exception.DeleteAccountExceptions
import user.profile.DeleteAccountResult

/** The account's credentials and the account itself: change password, change e-mail, delete. */
interface AccountRepository {
    /** Throws [ChangePasswordExceptions.WrongCurrentPassword] when the current password is wrong. */
    suspend fun changePassword(currentPassword: String, proposedPassword: String)

    /** Starts the change; throws [ChangeEmailExceptions.EmailExists] when the address is taken. */
    suspend fun changeEmail(email: String)

    /** Throws [DeleteAccountExceptions.General] when the server refuses. */
    suspend fun deleteAccount(): DeleteAccountResult
}

/** [AccountRepository] over the account pages of the accounts API. */
class AccountRepositoryImpl(
    private val credentialsApi: ChangeCredentialsApi,
    private val settingsApi: AccountSettingsApi,
) : AccountRepository {

    override suspend fun changePassword(currentPassword: String, proposedPassword: String) {
        val response = credentialsApi.changePassword(password = currentPassword, proposedPassword = proposedPassword)
        val body = response.body()
        if (response.isSuccessful && body?.errors.isNullOrEmpty()) return
        val errors = body?.errors.orEmpty()
        // A refusal of the current password is shown on its own field; anything else on the new one.
        errors[PASSWORD_FIELD]?.let { throw ChangePasswordExceptions.WrongCurrentPassword(it) }
        throw IllegalStateException(errors.values.firstOrNull() ?: body?.message ?: "Password change failed (${response.code()})")
    }

    override suspend fun changeEmail(email: String) {
        val response = credentialsApi.changeEmail(email)
        val body = response.body()
        if (response.isSuccessful && body?.errors.isNullOrEmpty()) return
        body?.errors?.get(EMAIL_FIELD)?.let { throw ChangeEmailExceptions.EmailExists(it) }
        throw IllegalStateException(body?.message ?: "E-mail change failed (${response.code()})")
    }

    override suspend fun deleteAccount(): DeleteAccountResult {
        // The settings page posts a fixed form field; the account is the signed-in one.
        val response = settingsApi.deleteAccount(test = "1")
        if (!response.isOk) throw DeleteAccountExceptions.General(response.message)
        return DeleteAccountResult(message = response.message)
    }

    private companion object {
        const val PASSWORD_FIELD = "password"
        const val EMAIL_FIELD = "email"
    }
}
