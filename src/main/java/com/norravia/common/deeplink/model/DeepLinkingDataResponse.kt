package com.norravia.common.deeplink.model

import kotlinx.serialization.Serializable

/**
 * The data of a resolved link as JSON (DeepLinkingResponse.extra), under the names of
 * DeepLinkingData that the screens read, e.g. the ad of a buy-options link or the answer of a
 * my-account link. Every field may be absent.
 */
@Serializable
data class DeepLinkingDataResponse(
    val title: String? = null,
    val type: String? = null,
    val orderId: String? = null,
    val urlData: String? = null,
    val adId: String? = null,
    val userId: String? = null,
    val category: String? = null,
    val locationLabel: String? = null,
    val conversationId: String? = null,
    val sellerId: String? = null,
    val transactionId: String? = null,
    val applicationId: String? = null,
    val tosAccepted: String? = null,
    val sirenId: String? = null,
    val hash: String? = null,
    val uuid: String? = null,
    val ratingUUID: String? = null,
    val featuresBuyAdId: String? = null,
    val dac7: String? = null,
)
