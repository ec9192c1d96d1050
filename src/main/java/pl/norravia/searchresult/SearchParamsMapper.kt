/*
 * Turns search HTTP parameter fields into tracking parameters and writes them into a
 * TrackingScope. fieldMapping holds, per incoming key, a function that returns the tracking
 * entries for that field. applyParams sends each field with a value through its function, or keeps
 * it under its own key when no function exists, merges the results, and puts them into the scope's
 * params().
 */
package pl.norravia.searchresult

import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.asRangeField
import tracking.TrackerSession
import tracking.TrackingScope

class SearchParamsMapper(private val trackerDataProvider: TrackerSession<TrackingScope>) {
    /**
     * Renamed keys each yield one entry carrying the raw value; the three custom builders are
     * added with map `+`, so they would override a renamed key of the same name.
     */
    private val fieldMapping: Map<String, (ApiParameterField) -> Map<String, Any?>> = buildFieldMapping(
        "sort_by" to "order_by",
        "distance" to "distance_filt",
        "currency" to "price_currency",
        "filter_enum_state" to "item_condition",
        "filter_enum_price" to "price_type",
        "owner_type" to "seller_type",
        "region_id" to "region_id",
        "city_id" to "city_id",
        "district_id" to "district_id",
        "query" to "keyword"
    ) + mapOf(
        "category_id" to { field: ApiParameterField -> buildCategoryParams(field) },
        "filter_float_price" to { field: ApiParameterField -> buildPriceRangeParams(field) },
        "courier" to { _: ApiParameterField -> buildCourierParams() }
    )

    fun TrackingScope.applyParams(searchHttpParams: Map<String, ApiParameterField>) {
        // Example: "sort_by" = "date" becomes {"order_by": "date"}, and an unmapped "foo" = "x"
        // stays {"foo": "x"}; the fold merges maps in iteration order, so on a clashing output key
        // the later field wins.
        val result = searchHttpParams
            .map { (key, value) ->
                val mapper = fieldMapping[key]
                // Fields without a value contribute nothing
                if (value.value.isNullOrEmpty()) {
                    emptyMap<String, Any?>()
                } else if (mapper != null) {
                    mapper(value)
                } else {
                    mapOf(key to value.value)
                }
            }
            .fold(emptyMap<String, Any?>()) { acc, map -> acc + map }

        params().putAll(result)
    }

    private fun buildFieldMapping(
        vararg pairs: Pair<String, String>
    ): Map<String, (ApiParameterField) -> Map<String, Any?>> =
        pairs.associate { (key, value) ->
            key to { field: ApiParameterField -> buildSingleParam(value, field) }
        }

    private fun buildCategoryParams(field: ApiParameterField): Map<String, Any?> {
        // The `!!` throws NullPointerException when the session yields null, which aborts the
        // whole applyParams call.
        val trackingDataApplier = trackerDataProvider.get()!!
        TrackingScope.setAdCategory(trackingDataApplier, field.value)

        // Returns all of the applier's params, not only the category, and every one of them is
        // merged into the result.
        return trackingDataApplier.params()
    }

    /**
     * A value that parses as a range is split into price_from and price_to; otherwise it stays
     * under its original key.
     */
    private fun buildPriceRangeParams(field: ApiParameterField): Map<String, Any?> =
        field.asRangeField()
            ?.let { mapOf("price_from" to it.from, "price_to" to it.to) }
            ?: mapOf(field.key to field.value as Any?)

    private fun buildSingleParam(key: String, field: ApiParameterField): Map<String, Any?> =
        mapOf(key to field.value)

    /**
     * The field's value is ignored, so any non-empty courier value sets the flag to true.
     */
    private fun buildCourierParams(): Map<String, Any?> =
        mapOf(
            "if_look_for_deliveries" to true
        )
}
