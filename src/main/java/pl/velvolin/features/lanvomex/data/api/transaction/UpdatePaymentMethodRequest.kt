/*
 * Serializable request body that carries one required payment method.
 */
package pl.velvolin.features.lanvomex.data.api.transaction

import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.PaymentMethodSerializer
import pl.velvolin.features.lanvomex.domain.model.Transaction

@Serializable
data class UpdatePaymentMethodRequest(
    @Serializable(with = PaymentMethodSerializer::class)
    val paymentMethod: Transaction.PaymentMethod
)
