/*
 * Holds the account's switches and the flags for which settings screens exist; the has* functions
 * return those screen flags unchanged.
 */
package com.norravia.useraccounts.profile.data.model

/**
 * The account's settings and which settings screens the account offers. Everything is off when the
 * server sent nothing.
 */
data class SettingsDefinition(
    val isReceivePersonalMessages: Boolean = false,
    val isReceivePersonalCalls: Boolean = false,
    val isUserAdsHidden: Boolean = false,
    val isReceiveWorkMessages: Boolean = false,
    val isReceiveWorkCalls: Boolean = false,
    val isAutoBumpEnabled: Boolean = false,
    val isHtmlSignatureEnabled: Boolean = false,
    val isAutoCompleteDisabled: Boolean = false,
    val isPermissionEnabled: Boolean = false,
    val editProfile: Boolean = false,
    val changePassword: Boolean = false,
    val changeEmail: Boolean = false,
    val notifications: Boolean = false,
    val cv: Boolean = false,
    val deleteAccount: Boolean = false,
) {
    /**
     * Returns editProfile as it stands; each has* function below does the same for its own flag,
     * with no other check.
     */
    fun hasEditProfile() = editProfile

    fun hasChangePassword() = changePassword

    fun hasChangeEmail() = changeEmail

    fun hasNotifications() = notifications

    fun hasCv() = cv

    /**
     * Like the others, this is false unless the server set deleteAccount.
     */
    fun hasDeleteAccount() = deleteAccount
}
