/*
 * Converts between the UI's parameter-field map and the last-search API in both directions.
 * buildBodyRequest reads well-known keys from an immutable field map into the search DTO and turns
 * the remaining searchable fields into category filter entries. buildFieldsFromResponse goes the
 * other way: it takes the factory's default fields, resets them, applies the stored category
 * (which adds that category's own fields), copies each stored search param into its matching
 * field, and freezes the map. The category step must come first, since params for
 * category-specific filters find their fields only once those fields are added. Filter keys may
 * carry a filter_float_/filter_enum_/filter_bool_ prefix, so lookups and DTO names strip it.
 */
package com.norravia.homefeed.lastsearch

import categories.CategoriesProvider
import app.search.FeatureFlags
import categoryfield.CategoryFieldUtils
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import com.norravia.common.parameter.immutable.toImmutableMap
import com.norravia.common.parameter.setFieldValue
import com.norravia.homefeed.lastsearch.api.LastSearchBodyRequest
import com.norravia.homefeed.lastsearch.api.LastSearchResponse
import com.norravia.listing.SearchParam
import json.JsonCodec
import json.JsonUtils
import kotlinx.serialization.json.JsonElement

class LastSearchRequestMapper(
    private val defaultParameterFactory: FilterFieldsFactory,
    private val categories: CategoriesProvider,
    private val search: FeatureFlags,
    private val sortValueParamMapping: SortParamMapping
) {

    private companion object {
        /**
         * Anchored at the start, so one leading prefix is removed: "filter_enum_color" becomes
         * "color".
         */
        private val filterPrefixPattern = "^(filter_float_|filter_enum_|filter_bool_)".toRegex()
    }

    /**
     * Numbers and flags go through the package's strict parsers, so a non-numeric region_id or a
     * photos value other than 0/1 throws rather than being skipped. A category_id of "0" means
     * none and is sent as null, and the sort value is translated, e.g. "filter_float_price:asc" is
     * sent as "price:asc".
     */
    fun buildBodyRequest(fields: Map<String, ImmutableParameterField>): LastSearchBodyRequest {
        return fields.run {
            LastSearchBodyRequest(
                search = LastSearchBodyRequest.SearchDto(
                    getFieldValue("query"),
                    getFieldValue("category_id")?.categoryIdOrNull()?.toLong(),
                    getFieldValue("region_id")?.toLong(),
                    getFieldValue("city_id")?.toLong(),
                    getFieldValue("district_id")?.toLong(),
                    getFieldValue("distance")?.toInt(),
                    getFieldValue("photos")?.toBoolean(),
                    getFieldValue("description")?.toBoolean(),
                    getFieldValue("courier")?.toBoolean(),
                    getFieldValue("owner_type")?.let {
                        // Wrapping the raw text in quotes lets the serializer read it as a JSON
                        // string and decode it into the enum.
                        JsonCodec.json.decodeFromString<LastSearchBodyRequest.AdOwnerType?>("\"$it\"")
                    },
                    getFieldValue("scope")?.let {
                        JsonCodec.json.decodeFromString<LastSearchBodyRequest.AdScope?>("\"$it\"")
                    },
                    getFieldValue("shop_id"),
                    getFieldValue("user_id"),
                    getFieldValue("currency"),
                    getFieldValue("sort_by")?.takeUnless { it.isEmpty() }?.let(sortValueParamMapping::toSalaryOrPriceParam),
                    fields.values.buildCategoryFilters()
                )
            )
        }
    }

    private fun applySearchParams(fields: LinkedHashMap<String, ApiParameterField>, lastSearch: LastSearchParameters) {
        // search params may use keys without the filter prefix
        val fieldsStrippedIdsMap by lazy { fields.stripKeyPrefixes() }

        lastSearch.searchParams?.forEach { param ->
            val field: ApiParameterField? = fields[param.label] ?: fieldsStrippedIdsMap[param.label]
            // The value is assigned before the display label is passed to setFieldValue.
            field?.value = param.resolveParamValue()
            if (field != null) field.setFieldValue(param.valueLabel)
        }
    }

    private fun Collection<ImmutableParameterField>.buildCategoryFilters(): List<LastSearchBodyRequest.CategoryFiltersDto>? {
        // First pass drops hidden fields and the sort key.
        return mapNotNull { field: ImmutableParameterField ->
            if (!field.isSearchable()) return@mapNotNull null
            field
        }
            .mapNotNull { field: ImmutableParameterField ->
                when (field.filterType) {
                    // A range yields up to two entries keyed "<key>:from" and "<key>:to"; each
                    // bound is parsed as a double and truncated, so "10.9" is sent as 10, and
                    // missing or unparsable bounds are skipped, leaving an empty list that flatten
                    // removes.
                    FilterType.Range -> {
                        buildList<LastSearchBodyRequest.CategoryFiltersDto> {
                            field.rangeFrom?.toDoubleOrNull()?.toInt()?.let { from: Int ->
                                add(
                                    LastSearchBodyRequest.CategoryFiltersDto(
                                        key = "${field.key}:from",
                                        type = LastSearchBodyRequest.CategoryFiltersDto.Type.FloatFrom,
                                        name = field.key.stripFilterPrefix(),
                                        value = JsonUtils.intToJson(from)
                                    )
                                )
                            }
                            field.rangeTo?.toDoubleOrNull()?.toInt()?.let { to: Int ->
                                add(
                                    LastSearchBodyRequest.CategoryFiltersDto(
                                        key = "${field.key}:to",
                                        type = LastSearchBodyRequest.CategoryFiltersDto.Type.FloatTo,
                                        name = field.key.stripFilterPrefix(),
                                        value = JsonUtils.intToJson(to)
                                    )
                                )
                            }
                        }
                    }
                    // A field with neither a selection nor a value gives a null element and
                    // contributes no entry.
                    FilterType.Value, FilterType.String, FilterType.Category -> field.toJsonElement()?.let { value: JsonElement ->
                        listOf(
                            LastSearchBodyRequest.CategoryFiltersDto(
                                key = field.key,
                                type = field.toFilterDtoType(),
                                name = field.key.stripFilterPrefix(),
                                value = value
                            )
                        )
                    }

                }
            }
            .flatten()
            .takeIf(List<LastSearchBodyRequest.CategoryFiltersDto>::isNotEmpty)
    }

    private fun SearchParam<*>.resolveParamValue(): String? {
        return buildValueText()?.let { fieldValue: String ->
            when (label) {
                "sort_by" -> sortValueParamMapping.toFloatPriceParam(fieldValue)
                else -> fieldValue
            }
        }
    }

    private fun LastSearchParameters.applyCategory(fields: LinkedHashMap<String, ApiParameterField>) {
        val category = key
            ?.takeIf(String::isNotEmpty)
            ?: "0" // "0" stands for no category

        val categoryIdField = fields["category_id"]
            ?: return
        categoryIdField.value = category

        // show the category label and path on the category field
        (categoryIdField as? CategoryApiParameterField)?.let { categoryField: CategoryApiParameterField ->
            val categoryValue = categoryValue.orEmpty()
            categoryField.displayValue = categoryValue
            // A missing category path becomes an empty parent list.
            categoryField.parentsList = CategoryFieldUtils.getCategoryPath(
                categories.getAllCategories(),
                category
            ).orEmpty()
        }
        // add the category's own filter fields
        val dynamicFields = search.getFieldsForCategory(category)
        // Each category field is made visible and stored under its key, replacing any default with
        // the same key in its existing position; new keys are appended.
        dynamicFields.forEach { field ->
            val id = field.key
            field.setVisible(true)
            fields[id] = field
        }
    }

    /** The same fields keyed without the filter_float_/filter_enum_/filter_bool_ prefix. */
    private fun Map<String, ApiParameterField>.stripKeyPrefixes(): LinkedHashMap<String, ApiParameterField> {
        // Sized to the source map; when two keys strip to the same name, the later one in
        // iteration order wins.
        return LinkedHashMap<String, ApiParameterField>(size).also { map ->
            forEach { (key: String, field: ApiParameterField) ->
                map[key.stripFilterPrefix()] = field
            }
        }
    }

    private fun String.stripFilterPrefix(): String = replace(filterPrefixPattern, "")

    fun buildFieldsFromResponse(response: LastSearchResponse): Map<String, ImmutableParameterField> {
        val lastSearchParams = response.parseSearchParams()
        val fields = defaultParameterFactory.buildFieldMap()
        // Resetting clears the defaults before the stored search is applied over them.
        fields.values.forEach { field -> field.reset() }
        lastSearchParams.applyCategory(fields)
        applySearchParams(fields, lastSearchParams)
        return fields.toImmutableMap()
    }

    /**
     * Only the exact "0" becomes null; every other id passes through.
     */
    private fun String.categoryIdOrNull(): String? = takeUnless { value: String -> value == "0" }
}
