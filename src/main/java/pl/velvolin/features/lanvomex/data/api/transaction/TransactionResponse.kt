/*
 * Serializable wrapper that decodes a response whose transactionData field holds one Transaction.
 */
package pl.velvolin.features.lanvomex.data.api.transaction

import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.Transaction

@Serializable
data class TransactionResponse(
    val transactionData: Transaction,
)
