/*
 * Decoded transaction reply: an action, an integer id read from "transaction_id", and an optional
 * reason.
 */
package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TransactionResponse(
    val action: String,
    @SerialName("transaction_id") val transactionId: Int,
    val reason: String? = null
)
