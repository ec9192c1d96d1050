package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The offline payment providers that ConfirmationOfflineFragment explains; UNKNOWN for any other. */
@Serializable
enum class Provider {
    @SerialName("qiwi") QIWI,
    @SerialName("easypay") EASYPAY,
    @SerialName("multibanco") MULTIBANCO,
    @SerialName("mbway") MB_WAY,
    @SerialName("payshop") PAYSHOP,
    @SerialName("paynet") PAYNET,
    @SerialName("unknown") UNKNOWN,
}
