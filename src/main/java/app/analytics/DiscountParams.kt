/*
 * Writes discount, feature, seller, category, order, paid-service and zone values into a tracking
 * scope's parameter map. Each setter writes only its own keys. Collection setters skip empty input
 * and write nothing then; nullable scalar setters mostly store null as given.
 */
package app.analytics

import analytics.AnalyticsEvents
import tracking.TrackingScope

/**
 * Formats the set as a bracketed list, for example {5, 7} becomes "[5,7]". The order follows the
 * set's iteration order.
 */
internal fun TrackingScope.setDiscountIds(ids: Set<Any>) {
    if (ids.isNotEmpty()) params()["f_discount_id"] = ids.joinToString(",", "[", "]")
}

internal fun TrackingScope.setDiscountValues(values: Set<Any>) {
    if (values.isNotEmpty()) params()["f_discount_value"] = values.joinToString(",", "[", "]")
}

internal fun TrackingScope.setDiscountedFeatureTypes(featureTypes: List<Any>) {
    if (featureTypes.isNotEmpty()) params()["f_discounted_feature_type"] = featureTypes.joinToString(",", "[", "]")
}

internal fun TrackingScope.setFeatureCodes(featureCodes: List<Any>) {
    if (featureCodes.isNotEmpty()) params()["f_feature_code"] = featureCodes.joinToString(",", "[", "]")
}

internal fun TrackingScope.setFeatureTypes(featureTypes: List<Any>) {
    if (featureTypes.isNotEmpty()) params()["f_feature_type"] = featureTypes.joinToString(",", "[", "]")
}

/**
 * A null visibility is still stored under the key rather than skipped.
 */
internal fun TrackingScope.setLfVisibility(visibility: Boolean?) {
    params()["lf_visibility"] = visibility
}

internal fun TrackingScope.setSellerType(type: String?) {
    params()["seller_type"] = type
}

/**
 * Writes IDs and names as two parallel bracketed lists in the same order. For example, [(12,
 * "Cars"), (3, "Toys")] gives "[12,3]" and "[Cars,Toys]".
 */
internal fun TrackingScope.setCategories(categories: List<Pair<Number, String>>?) {
    if (categories.isNullOrEmpty()) return
    params()["categories_ids"] = categories.joinToString(",", "[", "]", transform = ::pairIdToString)
    params()["categories_names"] = categories.joinToString(",", "[", "]", transform = ::pairNameToString)
}

/**
 * toInt drops any fraction, so 12.0 gives "12".
 */
private fun pairIdToString(category: Pair<Number, String>) = category.first.toInt().toString()

private fun pairNameToString(category: Pair<Number, String>) = category.second

internal fun TrackingScope.setTakeRateVisibility(visibility: Boolean?) {
    params()["take_rate_visibility"] = visibility
}

internal fun TrackingScope.setOrderId(id: String?) {
    params()["f_order_id"] = id
}

internal fun TrackingScope.setVasFlow(flow: String?) {
    // When flow is null, the elvis return exits before assigning, so any existing vas_flow value
    // is left unchanged.
    params()["vas_flow"] = flow ?: return
}

internal fun TrackingScope.setVasOption(option: String) {
    params()["vas_option"] = option
}

internal fun TrackingScope.setVasPurchase(purchase: String?) {
    params()["vas_purchase"] = purchase
}

internal fun TrackingScope.setZone(zoneId: String?, zoneName: String?) {
    AnalyticsEvents.putString(this, "zone_id", zoneId)
    AnalyticsEvents.putString(this, "zone_name", zoneName)
}
