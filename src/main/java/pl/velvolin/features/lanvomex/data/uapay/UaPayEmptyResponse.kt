/*
 * Serializable response envelope whose status, payload and error all default to null when absent.
 */
package pl.velvolin.features.lanvomex.data.uapay

import kotlinx.serialization.Serializable

@Serializable
class UaPayEmptyResponse(
    val status: Int? = null,
    val data: UaPayEmpty? = null,
    val error: UaPayErrorResponse? = null
)
