package pl.velvolin.features.lanvomex.data.uapay.session

import kotlinx.serialization.Serializable

/**
 * Body of the session create request: when the session expires (epoch seconds) and the
 * merchant's public key.
 */
@Serializable
class Session(
    val expiresAt: Long,
    val params: SessionParams
)

@Serializable
class SessionParams(
    val publicKey: String
)
