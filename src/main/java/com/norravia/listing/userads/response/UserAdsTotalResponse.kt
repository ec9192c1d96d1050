package com.norravia.listing.userads.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A seller's count of ads (ListingApi.getAdsTotal, read by UserAdsViewModel): [Data.totalAds] and
 * the id of the user's saved search of the seller's ads, null when not saved. Keys chosen after the
 * search count's "total_elements" and the saved searches' "search_id".
 */
@Serializable
class UserAdsTotalResponse(val data: Data? = null) {
    @Serializable
    class Data(
        @SerialName("total_elements") val totalAds: Int = 0,
        @SerialName("search_id") val searchId: String? = null,
    )
}
