package deeplink3

import com.norravia.common.deeplink.model.DeepLinkingData
import com.norravia.common.deeplink.model.DeepLinkingDataResponse

/**
 * Arguments are named: DeepLinkingData's fields follow another order than the response's. The ad
 * of a buy-options link stands in for a missing ad id, the DAC7 form's address for a missing url.
 */
fun DeepLinkingDataResponse.toDeepLinkingData(): DeepLinkingData {
    return DeepLinkingData(
        title = title,
        type = type,
        orderId = orderId,
        urlData = url ?: dac7,
        adId = adId ?: featuresBuyAdId,
        userId = userId,
        category = categoryId,
        params = searchParameters?.toSearchParameters(),
        locationLabel = locationLabel,
        conversationId = conversationId,
        sellerId = sellerId,
        transactionId = transactionId,
        applicationId = applicationId,
        tosAccepted = tosAccepted,
        sirenId = sirenId,
        hash = hash,
        uuid = uuid,
        ratingUUID = ratingUUID,
    )
}
