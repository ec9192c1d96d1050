package deeplink3

import com.norravia.common.deeplink.model.DeepLinkingData
import com.norravia.common.deeplink.model.DeepLinkingDataResponse

/**
 * Arguments are positional, so their order must follow the DeepLinkingData constructor.
 */
fun DeepLinkingDataResponse.toDeepLinkingData(): DeepLinkingData {
    return DeepLinkingData(
        type,
        url,
        adId,
        userId,
        categoryId,
        regionId,
        cityId,
        searchParameters?.toSearchParameters(),
        districtId,
        conversationId,
        query,
        tab,
        campaign,
        source,
        medium,
        referrer,
        title,
        payload
    )
}
