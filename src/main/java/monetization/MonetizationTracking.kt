package monetization

import tracking.TrackingScope

/**
 * The monetization (paid packages) parameters that tracker2's page views add, written from their
 * callers; lists go out as "[a,b]" like the payment events' feature lists, the key is the helper's
 * name in snake case ("f_" for the feature and discount keys the payment events already use).
 */
object MonetizationTracking {

    private fun list(values: Collection<Any?>?) = values?.takeIf { it.isNotEmpty() }?.joinToString(",", "[", "]")

    fun setVasFlow(scope: TrackingScope, vasFlow: String?) {
        scope.params["vas_flow"] = vasFlow
    }

    fun setZone(scope: TrackingScope, zoneId: String?, zoneLabel: String?) {
        scope.params["zone_id"] = zoneId
        scope.params["zone_label"] = zoneLabel
    }

    fun setListingFeeVisible(scope: TrackingScope, visible: Boolean?) {
        scope.params["lf_visibility"] = visible
    }

    fun setTakeRateVisible(scope: TrackingScope, visible: Boolean?) {
        scope.params["take_rate_visibility"] = visible
    }

    fun setSellerType(scope: TrackingScope, sellerType: String?) {
        scope.params["seller_type"] = sellerType
    }

    fun setDiscountAmount(scope: TrackingScope, amount: String?) {
        scope.params["f_discount_amount"] = amount
    }

    fun setDiscountType(scope: TrackingScope, type: String?) {
        scope.params["f_discount_type"] = type
    }

    fun setFeatureCodes(scope: TrackingScope, codes: Collection<Any?>?) {
        scope.params["f_feature_code"] = list(codes)
    }

    fun setFeatureTypes(scope: TrackingScope, types: Collection<Any?>?) {
        scope.params["f_feature_type"] = list(types)
    }

    fun setFeaturePrices(scope: TrackingScope, prices: Collection<Any?>?) {
        scope.params["f_feature_price"] = list(prices)
    }

    fun setSubCategories(scope: TrackingScope, subCategories: Any?) {
        // A list of (id, name) pairs goes out as its ids.
        scope.params["sub_categories"] =
            (subCategories as? Collection<*>)?.let { list(it.map { c -> if (c is Pair<*, *>) c.first else c }) } ?: subCategories
    }

    fun setVasPurchase(scope: TrackingScope, vasPurchase: Any?) {
        scope.params["vas_purchase"] = vasPurchase
    }
}
