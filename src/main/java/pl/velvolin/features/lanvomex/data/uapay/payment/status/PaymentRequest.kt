/*
 * Serializable request body that nests the four payment identifiers, plus an optional code
 * defaulting to null, under a params object.
 */
package pl.velvolin.features.lanvomex.data.uapay.payment.status

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequest(
    val params: Params
) {
    @Serializable
    data class Params(
        val sessionId: String,
        val purchaseId: String,
        val paymentId: String,
        val externalId: String,
        val code: String? = null,
    )
}
