/*
 * Serializable user profile payload, where every field has a default so absent keys still decode
 * and the avatar goes through EmptyAsNullStringSerializer.
 */
package pl.velvolin.features.lanvomex.data.api.user

import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo
import app.serialization.EmptyAsNullStringSerializer

@Serializable
data class UserInfoResponse(
    val username: String = "",
    @Serializable(with = EmptyAsNullStringSerializer::class)
    val avatar: String? = null,
    val acceptanceInfo: AcceptanceInfo? = null
)
