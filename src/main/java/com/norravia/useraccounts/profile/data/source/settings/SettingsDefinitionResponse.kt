/*
 * Decodes the account settings options answer with kotlinx.serialization into a single Data object
 * of flags. Each flag is read from the snake_case key named beside it, and notifications and cv
 * are read under their own names.
 */
package com.norravia.useraccounts.profile.data.source.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account settings options endpoint's answer; data is missing for an account without settings. */
@Serializable
data class SettingsDefinitionResponse(
    val data: Data? = null,
) {
    /**
     * Every flag has a default of false, so an answer that leaves out keys still decodes and the
     * missing flags read as off. Without these defaults, kotlinx.serialization would throw a
     * missing-field error instead. An absent data object is handled one level up, where data
     * becomes null.
     */
    @Serializable
    data class Data(
        @SerialName("receive_personal_messages") val isReceivePersonalMessages: Boolean = false,
        @SerialName("receive_personal_calls") val isReceivePersonalCalls: Boolean = false,
        @SerialName("hide_user_ads") val isUserAdsHidden: Boolean = false,
        @SerialName("receive_work_messages") val isReceiveWorkMessages: Boolean = false,
        @SerialName("receive_work_calls") val isReceiveWorkCalls: Boolean = false,
        @SerialName("auto_bump") val isAutoBumpEnabled: Boolean = false,
        @SerialName("html_signature") val isHtmlSignatureEnabled: Boolean = false,
        @SerialName("autocomplete_disabled") val isAutoCompleteDisabled: Boolean = false,
        @SerialName("permission") val isPermissionEnabled: Boolean = false,
        @SerialName("edit_profile") val editProfile: Boolean = false,
        @SerialName("change_password") val changePassword: Boolean = false,
        @SerialName("change_email") val changeEmail: Boolean = false,
        val notifications: Boolean = false,
        val cv: Boolean = false,
        @SerialName("delete_account") val deleteAccount: Boolean = false,
    )
}
