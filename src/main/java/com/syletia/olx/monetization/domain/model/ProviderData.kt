package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What an offline payment's provider gives the user to pay with (ConfirmationOfflineFragment reads it; passed in its arguments). */
@Serializable
data class ProviderData(
    val provider: Provider = Provider.UNKNOWN,
    val status: ProviderStatus? = null,
    val reference: String? = null,
    val entity: String? = null,
    val amount: String? = null,
    val description: String? = null,
    val name: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val identifier: String? = null,
    @SerialName("transaction_id") val transactionId: String? = null,
) : java.io.Serializable
