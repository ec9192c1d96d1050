package com.norravia.useraccounts.profile.settings

/** The entries of the account settings menu. */
enum class SettingsMenuItem {
    EDIT_PROFILE,
    CONTACT_DATA,
    PASSWORD,
    EMAIL,
    NOTIFICATIONS,
    CV,
    DARK_MODE,
    DEV_SETTINGS,
    DELETE_ACCOUNT,
}
