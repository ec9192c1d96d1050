/*
 * Fills a TrackingScope for the start of a bundle payment, combining the gross revenue and
 * quantity from the caller with the ad id and a TrackingHelperParameters bundle. Besides the zone,
 * category and VAS flow, it records the package variant id and the discount details. It also
 * records the feature codes, types and prices from the bundle's features object. Revenue and
 * quantity are written as strings, so their formatting is left to the caller.
 */
package pl.velvolin.tracker2

import analytics.AdAnalytics
import analytics.AnalyticsEvents
import tracking.TrackingScope
import com.norravia.common.util.TrackingHelperParameters
import monetization.MonetizationTracking

internal fun TrackingScope.trackBundlesPaymentStartEvent(
    fGrossRevenue: String?,
    fQuantity: String,
    adId: String,
    trackingHelperParameters: TrackingHelperParameters,
) {
    TrackingScope.setDefaultTouchPoint(this)
    // fGrossRevenue is nullable while fQuantity is required, and both are passed straight through
    // as strings.
    AnalyticsEvents.putString(this, "f_gross_revenue", fGrossRevenue)
    AnalyticsEvents.putString(this, "f_quantity", fQuantity)
    AdAnalytics.setAdId(this, adId)
    MonetizationTracking.setZone(
        this,
        trackingHelperParameters.zoneId,
        trackingHelperParameters.zoneLabel,
    )
    MonetizationTracking.setListingFeeVisible(this, trackingHelperParameters.listingFeeVisible)
    // features is dereferenced without a null check, so its type is non-null, while its codes,
    // types and prices are forwarded as they are.
    MonetizationTracking.setFeatureCodes(this, trackingHelperParameters.features.codes)
    MonetizationTracking.setFeatureTypes(this, trackingHelperParameters.features.types)
    AnalyticsEvents.putString(this, "package_variant_id", trackingHelperParameters.packageVariantId)
    AnalyticsEvents.putValue(this, "cat_l1_id", trackingHelperParameters.categoryL1?.first)
    AnalyticsEvents.putString(this, "cat_l1_name", trackingHelperParameters.categoryL1?.second)
    MonetizationTracking.setSubCategories(this, trackingHelperParameters.subCategories)
    MonetizationTracking.setTakeRateVisible(this, trackingHelperParameters.takeRateVisible)
    TrackingScope.setAdCategory(this, trackingHelperParameters.adInfo?.categoryId)
    AdAnalytics.setItemCondition(this, trackingHelperParameters.adInfo?.itemCondition)
    MonetizationTracking.setVasFlow(this, trackingHelperParameters.vasFlow)
    TrackingScope.addCommonParams(this)
    // The price before discount, the discount amount, type and visibility, and the feature prices
    // are all set after addCommonParams.
    AnalyticsEvents.putValue(
        this,
        "price_before_discount",
        trackingHelperParameters.priceBeforeDiscount,
    )
    MonetizationTracking.setDiscountAmount(this, trackingHelperParameters.discountAmount)
    MonetizationTracking.setFeaturePrices(this, trackingHelperParameters.features.prices)
    MonetizationTracking.setDiscountType(this, trackingHelperParameters.discountType)
    AnalyticsEvents.putValue(this, "discount_visibility", trackingHelperParameters.discountVisible)
}
