/*
 * Serializable response holding only the updated cost, with no payment method or delivery cost.
 */
package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTransactionDonationCostResponse(
    val cost: Transaction.Cost,
)
