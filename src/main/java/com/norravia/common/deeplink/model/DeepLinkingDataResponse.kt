package com.norravia.common.deeplink.model

import kotlinx.serialization.Serializable

/**
 * The data of a resolved link as JSON (DeepLinkingResponse.extra), e.g. the ad of a buy-options
 * link or the answer of a my-account link. Every field may be absent.
 */
@Serializable
data class DeepLinkingDataResponse(
    val adId: String? = null,
    val applicationId: String? = null,
    val featuresBuyAdId: String? = null,
    val uuid: String? = null,
    val dac7: String? = null,
)
