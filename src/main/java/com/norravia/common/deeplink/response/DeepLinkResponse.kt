package com.norravia.common.deeplink.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The deep-link service's answer for one link: the screen it opens ([target], e.g. "ad:index"),
 * that screen's data and whether it needs a signed-in user.
 */
@Serializable
data class DeepLinkResponse(
    @SerialName("target") val target: String? = null,
    @SerialName("data") val data: JsonElement? = null,
    @SerialName("requires_login") val requiresLogin: Boolean = false,
)
