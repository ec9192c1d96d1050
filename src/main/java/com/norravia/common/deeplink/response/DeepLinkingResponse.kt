package com.norravia.common.deeplink.response

import kotlinx.serialization.Serializable

/**
 * A link resolved to the screen it opens: [target] names the screen ("ad:buyoptions",
 * "index:index", ...), [extra] carries the screen's data as JSON.
 */
@Serializable
data class DeepLinkingResponse(
    val target: String,
    val extra: String? = null,
    val requiresLogin: Boolean = false,
    val isValid: Boolean = true,
) {
    /** As the jobs panel links are built: [link] is the target, [data] its JSON. */
    constructor(link: String, data: String, isValid: Boolean) :
        this(target = link, extra = data, requiresLogin = false, isValid = isValid)

    val link: String get() = target

    val data: String? get() = extra
}
