/*
 * Serializable payment reply; all three fields default to null, so JSON that lacks any of these
 * keys still decodes.
 */
package pl.velvolin.features.lanvomex.data.uapay.purchase

import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.data.uapay.UaPayErrorResponse

@Serializable
data class PayResponse(
    val status: Int? = null,
    val data: PayResult? = null,
    val error: UaPayErrorResponse? = null
)
