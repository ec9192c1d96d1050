package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An offline payment's state at its provider (ConfirmationOfflineFragment's cases). */
@Serializable
enum class ProviderStatus {
    @SerialName("ok") OK,
    @SerialName("no_mbway") NO_MBWAY,
    @SerialName("user_has_no_phone") USER_HAS_NO_PHONE,
    @SerialName("general_error") GENERAL_ERROR,
}
