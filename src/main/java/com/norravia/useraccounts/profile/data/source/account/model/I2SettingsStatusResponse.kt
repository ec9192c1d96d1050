package com.norravia.useraccounts.profile.data.source.account.model

import kotlinx.serialization.Serializable

/**
 * The answer of the account settings pages: status "ok" when the change was made; otherwise
 * message says why, and errors names the refused fields.
 */
@Serializable
data class I2SettingsStatusResponse(
    val status: String? = null,
    val message: String? = null,
    val errors: Map<String, String> = emptyMap(),
) {
    val isOk: Boolean get() = status == "ok"
}
