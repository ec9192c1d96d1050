/*
 * Copies each field of a settings response's data into a SettingsDefinition one for one, with no
 * conversion. When data is null, SettingsDefinition's default values are used instead, so callers
 * always get an instance.
 */
package user.profile

import com.norravia.useraccounts.profile.data.model.SettingsDefinition
import com.norravia.useraccounts.profile.data.source.settings.SettingsDefinitionResponse

fun SettingsDefinitionResponse.toSettingsDefinition(): SettingsDefinition {
    // The let block runs only for non-null data, and the elvis fallback covers the null case.
    return data?.let {
        SettingsDefinition(
            isReceivePersonalMessages = it.isReceivePersonalMessages,
            isReceivePersonalCalls = it.isReceivePersonalCalls,
            isUserAdsHidden = it.isUserAdsHidden,
            isReceiveWorkMessages = it.isReceiveWorkMessages,
            isReceiveWorkCalls = it.isReceiveWorkCalls,
            isAutoBumpEnabled = it.isAutoBumpEnabled,
            isHtmlSignatureEnabled = it.isHtmlSignatureEnabled,
            isAutoCompleteDisabled = it.isAutoCompleteDisabled,
            isPermissionEnabled = it.isPermissionEnabled,
            editProfile = it.editProfile,
            changePassword = it.changePassword,
            changeEmail = it.changeEmail,
            notifications = it.notifications,
            cv = it.cv,
            deleteAccount = it.deleteAccount,
        )
    } ?: SettingsDefinition()

}
