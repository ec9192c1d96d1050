package analytics

import tracking.TrackingScope

/* The parameters that the block of a Tracker2.trackEventWithParams call adds to its event. */

fun TrackingScope.param(key: String, value: Any?) {
    params[key] = value
}

fun TrackingScope.params(vararg pairs: Pair<String, Any?>) {
    params.putAll(pairs)
}

fun TrackingScope.addPlatform(platform: String) = param("platform", platform)

fun TrackingScope.addCampaignId(campaignId: String?) = param("campaign_id", campaignId)

fun TrackingScope.addVariantId(variantId: String?) = param("variant_id", variantId)
