package pl.velvolin.features.lanvomex.data.uapay

import kotlinx.serialization.Serializable

/**
 * The error part of a payment provider reply: the error code and the per-field messages, both
 * optional. toError turns it into the app's UaPayError.
 */
@Serializable
class UaPayErrorResponse(
    val code: String? = null,
    val fields: Map<String, String>? = null
)
