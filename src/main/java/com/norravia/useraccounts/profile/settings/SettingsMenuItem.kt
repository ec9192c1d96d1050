/*
 * Each settings menu entry carries the string resource id of its title. The order of declaration
 * is the order that entries and ordinal give.
 */
package com.norravia.useraccounts.profile.settings

import com.fixeads.olxportugal.R

/** The entries of the account settings menu. */
enum class SettingsMenuItem(val titleResId: Int) {
    EDIT_PROFILE(R.string.edit_profile),
    CONTACT_DATA(R.string.settings_change_contact_data),
    PASSWORD(R.string.settings_change_password),
    EMAIL(R.string.settings_change_mail),
    NOTIFICATIONS(R.string.notifications),
    CV(R.string.cv_upload_settings),
    DARK_MODE(R.string.settings_dark_mode),
    DEV_SETTINGS(R.string.dev_settings),
    DELETE_ACCOUNT(R.string.settings_delete_account),
}
