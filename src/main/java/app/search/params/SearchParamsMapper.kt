/*
 * Builds new ObservedAdsData search parameter maps from existing ones or from factory defaults,
 * and reads distance and location back out of them. Each with-method copies the input map,
 * rewrites chosen fields through computeIfPresent, and returns a read-only copy. A key that is
 * missing, or whose field has another type, stays as it was. The copy shares field objects with
 * the input, so edits made through apply show in both.
 */
package app.search.params

import categories.CategoriesProvider
import com.norravia.common.category.model.Category
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.common.parameter.ValueApiParameterField
import q50.LocationData
import s50.ObservedAdsData
import u50.SuggestedSearch

class SearchParamsMapper(
    private val defaultParameterFactory: FilterFieldsFactory,
    private val categoriesProvider: CategoriesProvider
) {

    companion object {
        private const val QUERY = "query"
        private const val CATEGORY_ID = "category_id"
        private const val DISTANCE = "distance"
        private const val CITY_ID = "city_id"
        private const val DISTRICT_ID = "district_id"
        private const val REGION_ID = "region_id"
    }

    /**
     * Sets both value and displayValue of the query field to the typed text; with no query field
     * the result is a plain copy.
     */
    fun withQueryText(queryText: String, queryParam: ObservedAdsData): ObservedAdsData {
        val hashMap = copyParams(queryParam = queryParam)
        hashMap.computeIfPresent(QUERY) { _, field: ApiParameterField ->
            (field as? StringApiParameterField)?.apply {
                value = queryText
                displayValue = queryText
            } ?: field
        }
        return ObservedAdsData(
            params = hashMap.toMap()
        )
    }

    fun withSuggestedSearch(
        suggestedSearch: SuggestedSearch,
        queryParam: ObservedAdsData
    ): ObservedAdsData {
        val hashMap = copyParams(queryParam = queryParam)

        hashMap.computeIfPresent(QUERY) { _, field: ApiParameterField ->
            (field as? StringApiParameterField)?.apply {
                value = suggestedSearch.query
                displayValue = suggestedSearch.query
            } ?: field
        }

        // A suggestion without a category writes null into both properties, which clears any
        // category already chosen.
        hashMap.computeIfPresent(CATEGORY_ID) { _, field: ApiParameterField ->
            (field as? CategoryApiParameterField)?.apply {
                value = suggestedSearch.category?.id
                displayValue = suggestedSearch.category?.name
            } ?: field
        }

        return ObservedAdsData(
            params = hashMap.toMap()
        )
    }

    /**
     * Starts from a fresh factory map rather than the current params. It preselects the first
     * level-1 job category in the provider's current list, and returns the factory defaults
     * untouched when there is no list or no match.
     */
    fun withDefaultCategory(): ObservedAdsData {
        val params = defaultParameterFactory.buildFieldMap()

        val category = categoriesProvider.getCategories().value.orEmpty().find { category ->
            category.isJobCategory && category.level == 1
        }

        if (category != null) {
            params.computeIfPresent(CATEGORY_ID) { _, field: ApiParameterField ->
                (field as? CategoryApiParameterField)?.apply {
                    value = category.id
                    displayValue = category.name
                } ?: field
            }
        }

        return ObservedAdsData(
            params = params
        )
    }

    /**
     * A null params map is copied as empty, so callers always get a map they can edit.
     */
    private fun copyParams(queryParam: ObservedAdsData) = HashMap<String, ApiParameterField>().apply {
        putAll(queryParam.params ?: emptyMap())
    }

    /**
     * Returns "0" when the distance field is missing, has another type or has a null value.
     */
    fun getDistance(defaultParams: ObservedAdsData) =
        (defaultParams.params?.get(DISTANCE) as? ApiParameterField)?.value ?: "0"

    /**
     * The city name comes from the field's displayValue and is empty when absent.
     */
    fun getLocation(defaultParams: ObservedAdsData) = LocationData(
        city = ((defaultParams.params?.get(CITY_ID) as? StringApiParameterField)?.displayValue).orEmpty(),
        cityId = parseIntParam(defaultParams.params, CITY_ID),
        districtId = parseIntParam(defaultParams.params, DISTRICT_ID),
        regionId = parseIntParam(defaultParams.params, REGION_ID)
    )

    /**
     * A missing, empty or non-numeric value gives null, so "12a" and "" both yield null while "12"
     * gives 12.
     */
    private fun parseIntParam(params: Map<String, ApiParameterField>?, key: String): Int? =
        (params?.get(key) as? StringApiParameterField)?.value?.takeIf { it.isNotEmpty() }?.toIntOrNull()

    // A null number becomes the given default instead of "null".
    private fun Int?.toString(default: String = ""): String = this?.toString() ?: default

    /**
     * Location fields change only when a location is given, but the distance field is rewritten on
     * every call, so the default argument resets it to "0".
     */
    fun withLocationAndDistance(
        location: LocationData? = null,
        distance: String = "0",
        queryParam: ObservedAdsData
    ): ObservedAdsData {
        val hashMap = copyParams(queryParam = queryParam)
        if (location != null) {
            hashMap.computeIfPresent(CITY_ID) { _, field: ApiParameterField ->
                (field as? StringApiParameterField)?.apply {
                    displayValue = location.city
                    // cityId is nullable, so this resolves to the private toString extension, and
                    // a missing id is stored as "" rather than "null".
                    value = location.cityId.toString()
                } ?: field
            }
            hashMap.computeIfPresent(REGION_ID) { _, field: ApiParameterField ->
                (field as? StringApiParameterField)?.apply {
                    value = location.regionId.toString()
                } ?: field
            }
            hashMap.computeIfPresent(DISTRICT_ID) { _, field: ApiParameterField ->
                (field as? StringApiParameterField)?.apply {
                    value = location.districtId.toString()
                } ?: field
            }
        }
        hashMap.computeIfPresent(DISTANCE) { _, field: ApiParameterField ->
            (field as? ValueApiParameterField)?.apply {
                // Distance goes into a one-element selectedValues list, not into value.
                selectedValues = listOf(distance)
            } ?: field
        }
        return ObservedAdsData(
            params = hashMap.toMap()
        )
    }
}
