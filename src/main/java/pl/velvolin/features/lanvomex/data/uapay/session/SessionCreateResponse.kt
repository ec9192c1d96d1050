package pl.velvolin.features.lanvomex.data.uapay.session

import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.data.uapay.UaPayErrorResponse

/**
 * Same shape as the other provider replies; data carries the id of the created session.
 */
@Serializable
class SessionCreateResponse(
    val status: Int? = null,
    val data: SessionCreated? = null,
    val error: UaPayErrorResponse? = null
)

@Serializable
class SessionCreated(
    val id: String? = null
)
