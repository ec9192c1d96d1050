/*
 * Serializable response holding the updated cost, a payment method read through
 * PaymentMethodSerializer, and a delivery cost that is null when absent.
 */
package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTransactionCostResponse(
    val cost: Transaction.Cost,
    @Serializable(with = PaymentMethodSerializer::class)
    val paymentMethod: Transaction.PaymentMethod,
    val deliveryCost: Transaction.CostPrice? = null,
)
