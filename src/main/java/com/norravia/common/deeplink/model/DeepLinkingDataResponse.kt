package com.norravia.common.deeplink.model

import kotlinx.serialization.Serializable

/**
 * The data of a resolved link as JSON (DeepLinkingResponse.extra): the fields the deep-link
 * service sends (deeplink3.toDeepLinkingData maps them onto DeepLinkingData) and those the
 * deep-link screen sets itself (the ad of a buy-options link, the answer of a my-account link,
 * the DAC7 form). Every field may be absent.
 */
@Serializable
data class DeepLinkingDataResponse(
    val title: String? = null,
    val type: String? = null,
    val url: String? = null,
    val adId: String? = null,
    val userId: String? = null,
    val categoryId: String? = null,
    val regionId: String? = null,
    val cityId: String? = null,
    val searchParameters: DeepLinkSearchParametersResponse? = null,
    val districtId: String? = null,
    val conversationId: String? = null,
    val query: String? = null,
    val tab: String? = null,
    val campaign: String? = null,
    val source: String? = null,
    val medium: String? = null,
    val referrer: String? = null,
    val payload: String? = null,
    val orderId: String? = null,
    val locationLabel: String? = null,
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
