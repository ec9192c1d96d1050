/*
 * Turns a search's parameter map into tracking properties. Filter keys start with "filter", and
 * the predicates here decide which fields count as filters, strip the type prefix for reporting
 * and count selected values. The TrackingScope extensions write the results into the scope's
 * params under fixed tracking keys. Empty values are dropped throughout, so a missing or blank
 * parameter produces no property rather than an empty one.
 */
package app.search.params2

import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.RangeApiParameterField
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.immutable.toImmutableMap
import com.norravia.common.parameter.rangeFieldFrom
import tracking.TrackingScope
import tracking.putString
import tracking.putStringList

/**
 * Price filters are left out here; they are reported by addPriceRange and as price_type instead.
 */
internal fun isFilterParameter(field: ApiParameterField): Boolean {
    return field.key?.startsWith("filter") == true &&
        field.value?.isNotEmpty() == true &&
        field.key != "filter_enum_price" &&
        field.key != "filter_float_price"
}

internal fun isActiveFilter(field: ApiParameterField): Boolean {
    return isFilterParameter(field) &&
        field.value?.isNotEmpty() == true &&
        field.key != "courier" &&
        field.key != "photos"
}

/**
 * The offsets are the prefix lengths: "filter_enum_" has 12 characters and "filter_float_" has 13,
 * so "filter_enum_state" becomes "state". Keys with any other prefix are kept whole, and a null
 * key gives an empty string.
 */
internal fun stripFilterPrefix(field: ApiParameterField): String {
    return when {
        field.key?.startsWith("filter_enum_") == true -> field.key?.substring(12)
        field.key?.startsWith("filter_float_") == true -> field.key?.substring(13)
        else -> field.key
    } ?: field.key.orEmpty()
}

/**
 * Values are counted by field type. A multi-value field counts each selected value, and a range
 * counts 1 for each non-empty end, so from="10" with to="" gives 1. Any other type, or a field
 * failing the key checks, gives 0. Unlike isFilterParameter, this counts price filters.
 */
internal fun countFilterValues(field: ApiParameterField): Int {
    return when {
        field.key?.startsWith("filter") == true &&
            field.value?.isNotEmpty() == true &&
            field.key != "courier" &&
            field.key != "photos" -> when (field) {
            is ValueApiParameterField -> field.values.size
            is RangeApiParameterField -> {
                (if ((field.to?.length ?: 0) > 0) 1 else 0) + (if ((field.from?.length ?: 0) > 0) 1 else 0)
            }
            else -> 0
        }
        else -> 0
    }
}

internal fun TrackingScope.addFilterParameters(params: Map<String, ApiParameterField>) {
    val filters = ArrayList<String>()
    val filtersValues = ArrayList<String>()
    var filtersValuesCount = 0
    // Every field goes through countFilterValues, not only those passing isFilterParameter. As a
    // result, a price range adds to filter_values_count without appearing in the filters list.
    params.entries.forEach { (_, field) ->
        if (isFilterParameter(field)) {
            filters.add(stripFilterPrefix(field))
            filtersValues += field.value.orEmpty()
        }
        filtersValuesCount += countFilterValues(field)
    }
    // filters_count follows the relevance rules in SearchParamFiltersKt, so it can differ from the
    // size of the filters list.
    val filtersCount = params.toImmutableMap().values.countRelevantFields()

    this.params.put("filters_count", filtersCount)
    this.params.put("filter_values_count", filtersValuesCount)

    // The lists are written as bracketed strings joined with comma and space, e.g. "[state,
    // color]", and only when at least one filter exists. The two counts are written even when they
    // are zero.
    if (filters.isNotEmpty() && filtersValues.isNotEmpty()) {
        this.params.put("filters", "[${filters.joinToString()}]")
        this.params.put("filters_values", "[${filtersValues.joinToString()}]")
    }
}

internal fun TrackingScope.addAutocompleteSuggestions(autocompleteSuggestions: ArrayList<String>) {
    putString(
        "autocomplete_suggestions", autocompleteSuggestions.joinToString(",", "[", "]")
    )
}

internal fun TrackingScope.addCategoryFilters(params: Map<String, ApiParameterField>) {
    val category_filters = ArrayList<String>()
    val category_filter_values = ArrayList<String>()
    var category_filters_values_count = 0

    // Unlike addFilterParameters, only multi-value fields add to the value count here. Both counts
    // below are written even when no filter matched.
    params.entries.forEach { (_, field) ->
        if (isActiveFilter(field)) {
            category_filters += stripFilterPrefix(field)
            category_filter_values += field.value.orEmpty()
            if (field is ValueApiParameterField) {
                category_filters_values_count += field.values.size
            }
        }
    }

    if (category_filters.isNotEmpty() && category_filter_values.isNotEmpty()) {
        this.params.put("category_filters", "[${category_filters.joinToString()}]")
        this.params.put("category_filters_values", "[${category_filter_values.joinToString()}]")
    }
    this.params.put("category_filters_count", category_filters.size)
    this.params.put("category_filters_values_count", category_filters_values_count)
}

internal fun TrackingScope.addFilter(filterName: String, filterValue: String?) {
    // An empty name or value writes nothing; otherwise a single bracketed entry is written, e.g.
    // "[state]" for the name "state".
    if (filterName.isEmpty() || filterValue.isNullOrEmpty()) return
    params.put("filters", "[$filterName]")
    params.put("filters_values", "[$filterValue]")
}

internal fun TrackingScope.addPriceRange(params: Map<String, ApiParameterField>) {
    val priceRange = params.rangeFieldFrom("filter_float_price")
    // Nothing is written unless the range reports itself valid, and the currency is added only
    // together with a price range.
    if (priceRange != null && priceRange.isValid) {
        this.params.put("price_from", priceRange.from)
        this.params.put("price_to", priceRange.to)
        this.putIfPresent(params["currency"], "price_currency")
    }
}

internal fun TrackingScope.addSearchParameters(params: Map<String, ApiParameterField>) {
    putIfPresent(params["distance"], "distance_filt")
    // A blank category id is skipped rather than passed to putCategoryId.
    params["category_id"]?.value?.takeIf { it.isNotEmpty() }?.let {
        putCategoryId(it)
    }
    addPriceRange(params)
    putIfPresent(params["filter_enum_state"], "item_condition")
    putIfPresent(params["filter_enum_price"], "price_type")
    putIfPresent(params["owner_type"], "seller_type")
    putIfPresent(params["region_id"], "region_id")
    putIfPresent(params["city_id"], "city_id")
    putIfPresent(params["district_id"], "district_id")
    // Courier is reported as a flag: any non-empty value writes true, never the value itself.
    putTrueIfPresent(params["courier"], "if_look_for_deliveries")
    addKeyword(params["query"]?.value)
}

internal fun TrackingScope.putIfPresent(
    param: ApiParameterField?,
    key: String,
    default: (() -> String?)? = null,
) {
    // The default runs only when the parameter is missing or blank, and a blank default also
    // writes nothing. addOrderBy relies on this to report "relevance:desc" when no sort is set.
    val value = param?.value
        ?.takeIf { it.isNotEmpty() }
        ?: default?.invoke()
    if (!value.isNullOrEmpty()) params.put(key, value)
}

internal fun TrackingScope.putTrueIfPresent(
    param: ApiParameterField?,
    key: String,
) {
    if (param?.value?.isNotEmpty() == true) params.put(key, true)
}

fun TrackingScope.addKeywordParam(value: String?) {
    val numberOfWords = value?.length
    putString("keyword", value)
}

internal fun TrackingScope.addKeyword(query: String?) {
    putString("keyword", query)
}

internal fun TrackingScope.addOrderBy(params: Map<String, ApiParameterField>) {
    val sort = params["sort_by"]
    putIfPresent(sort, "order_by") { "relevance:desc" }
}

internal fun TrackingScope.addStringsTyped(stringsTyped: List<String>) {
    putStringList("string_typed", stringsTyped)
}
