package analytics

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.SourceType
import tracking.TrackingScope

/** The ad an action is about: its id and category. */
fun TrackingScope.trackAdAction(ad: Ad) {
    params["ad_id"] = ad.id
    params["category_id"] = ad.category?.id
}

/** Marks an ad that the recommendations put in the list, while recommendations are on. */
fun TrackingScope.trackRecommended(ad: Ad, isRecommendationsEnabled: Boolean) {
    if (isRecommendationsEnabled) params["recommended"] = ad.adListSource == SourceType.RECOMMENDED
}
