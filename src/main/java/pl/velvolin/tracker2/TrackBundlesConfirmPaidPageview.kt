/*
 * Fills a TrackingScope for the paid-bundle confirmation page view entirely from explicit
 * arguments rather than from a TrackingHelperParameters bundle. It records the ad, zone, package
 * and variant ids, the category and subcategories, the seller type and the VAS purchase. It also
 * records the feature codes and types, the VAS flow and discount visibility.
 */
package pl.velvolin.tracker2

import analytics.AdAnalytics
import analytics.AnalyticsEvents
import tracking.TrackingScope
import monetization.MonetizationTracking

internal fun TrackingScope.trackBundlesConfirmPaidPageview(
    adId: String,
    zoneId: String,
    zoneLabel: String?,
    listingFeeVisible: Boolean,
    packetId: String,
    productId: String,
    categoryL1: Pair<Int, String>?,
    subCategories: List<Pair<Int, String>?>?,
    takeRateVisible: Boolean?,
    adCategoryId: String?,
    adItemCondition: String,
    sellerType: String,
    vasPurchase: String,
    featureCode: List<String>?,
    featureType: List<String>?,
    vasFlow: String,
    discountVisible: Boolean?
) {
    TrackingScope.setDefaultTouchPoint(this)
    AdAnalytics.setAdId(this, adId)
    MonetizationTracking.setZone(this, zoneId, zoneLabel)
    MonetizationTracking.setListingFeeVisible(this, listingFeeVisible)
    // packetId is stored under package_id and productId under package_variant_id, so the key names
    // differ from the parameter names.
    AnalyticsEvents.putString(this, "package_id", packetId)
    AnalyticsEvents.putString(this, "package_variant_id", productId)
    // A null categoryL1 passes null for both cat_l1_id and cat_l1_name.
    AnalyticsEvents.putValue(this, "cat_l1_id", categoryL1?.first)
    AnalyticsEvents.putString(this, "cat_l1_name", categoryL1?.second)
    MonetizationTracking.setSubCategories(this, subCategories)
    MonetizationTracking.setTakeRateVisible(this, takeRateVisible)
    TrackingScope.setAdCategory(this, adCategoryId)
    AdAnalytics.setItemCondition(this, adItemCondition)
    MonetizationTracking.setSellerType(this, sellerType)
    MonetizationTracking.setVasPurchase(this, vasPurchase)
    TrackingScope.addCommonParams(this)
    // featureCode and featureType are nullable lists passed as given, after the common parameters
    // have been added.
    MonetizationTracking.setFeatureCodes(this, featureCode)
    MonetizationTracking.setFeatureTypes(this, featureType)
    MonetizationTracking.setVasFlow(this, vasFlow)
    AnalyticsEvents.putValue(this, "discount_visibility", discountVisible)
}
