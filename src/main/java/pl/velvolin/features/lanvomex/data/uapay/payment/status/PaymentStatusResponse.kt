/*
 * Status response envelope in which status, data and error are all nullable and default to null,
 * so any of them may be absent.
 */
package pl.velvolin.features.lanvomex.data.uapay.payment.status

import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.data.uapay.UaPayErrorResponse

@Serializable
class PaymentStatusResponse(
    val status: Int? = null,
    val data: StatusResponse? = null,
    val error: UaPayErrorResponse? = null
)
