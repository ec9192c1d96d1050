package io

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.SearchSuggestionType
import com.norravia.common.data.openapi.SourceType
import tracking.TrackingScope

/* The ad page's event parameters (nowhere in the tree; written from AdPageTrackerHelper's calls; keys in snake case). */

fun TrackingScope.putAdReason(adReason: String) {
    params["ad_reason"] = adReason
}

/** The reasons the recommended ads were shown, in their order ("" where an ad gives none). */
fun TrackingScope.putAdReasonIds(recommendedAds: List<Ad>) {
    params["ad_reason_ids"] = recommendedAds.joinToString(",") { it.campaignSource.orEmpty() }
}

fun TrackingScope.putCampaignSource(campaignSource: String) {
    params["campaign_source"] = campaignSource
}

fun TrackingScope.putHasCompatibility(hasCompatibility: Boolean) {
    params["has_compatibility"] = hasCompatibility
}

fun TrackingScope.putRecommendedCount(recommendedAds: List<Ad>) {
    params["recommended_count"] = recommendedAds.size
}

fun TrackingScope.putRecommendedIds(recommendedAds: List<Ad>) {
    params["recommended_ids"] = recommendedAds.joinToString(",") { it.id }
}

fun TrackingScope.putSearchId(searchId: String?) {
    params["search_id"] = searchId
}

fun TrackingScope.putSearchSuggestion(searchSuggestionType: SearchSuggestionType?) {
    params["search_suggestion"] = searchSuggestionType?.value
}

fun TrackingScope.putSourceId(sourceId: Any?) {
    params["source_id"] = sourceId
}

fun TrackingScope.putSourceName(sourceName: Any?) {
    params["source_name"] = sourceName
}

fun TrackingScope.putSourceType(sourceType: SourceType) {
    params["source_type"] = sourceType.name.lowercase()
}

fun TrackingScope.putTraderType(traderType: String?) {
    params["trader_type"] = traderType
}

fun TrackingScope.putViewCount(viewCount: Int) {
    params["view_count"] = viewCount
}

/** The ad's position in the list it was shown in. */
fun TrackingScope.setPositionId(position: Int) {
    params["position_id"] = position
}

fun TrackingScope.setSourceType(sourceType: SourceType) = putSourceType(sourceType)
