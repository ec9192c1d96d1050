package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A payment's status as the user sees it (`transaction/{id}/user-status/`): fields as TransactionStatusViewModel reads them. */
@Serializable
data class TransactionStatus(
    val status: Status,
    val title: String,
    val subtitle: String? = null,
    @SerialName("provider_data") val providerData: ProviderData? = null,
)
