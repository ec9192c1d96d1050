/*
 * Private helpers convert immutable parameter fields into last-search request values, and the
 * stored criteria of a last-search response into search params; thin extension functions at the
 * bottom expose them. On the request side, a field's filter type and selection decide its DTO type
 * and JSON value, and hidden fields and the sort key are kept out of the filters. On the response
 * side, each criterion becomes a SearchParam whose value map holds primitive content as strings
 * and arrays as ArrayLists of strings. The string parsers accept only plain numbers and "0"/"1"
 * booleans and throw on anything else.
 */
package com.norravia.homefeed.lastsearch

import com.norravia.common.parameter.ParameterType
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import com.norravia.homefeed.lastsearch.api.LastSearchBodyRequest
import com.norravia.homefeed.lastsearch.api.LastSearchResponse
import com.norravia.listing.SearchParam
import json.JsonUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

private fun resolveFilterDtoType(field: ImmutableParameterField): LastSearchBodyRequest.CategoryFiltersDto.Type {
    return when (field.filterType) {
        // A range needs two DTO entries, one per bound, which the mapper builds itself, so asking
        // for one type here is an error.
        FilterType.Range -> throw UnsupportedOperationException("Filter has two types for ranges")
        else -> when (field.type) {
            ParameterType.CHECKBOX -> LastSearchBodyRequest.CategoryFiltersDto.Type.Bool
            else -> LastSearchBodyRequest.CategoryFiltersDto.Type.Enum
        }
    }
}

private fun buildFilterJsonValue(field: ImmutableParameterField): JsonElement? {
    return when (field.type) {
        // A checkbox sends only its first selected value as one JSON element, while other types
        // send every selection as an array; both fall back to the raw value when nothing is
        // selected, so an empty array is never produced, and null with no value makes the caller
        // drop the filter.
        ParameterType.CHECKBOX -> field.selectedValues.firstOrNull()?.let(JsonUtils::stringToJson)
        else -> field.selectedValues.takeIf(List<String>::isNotEmpty)?.let { value: List<String> ->
            JsonArray(value.map(JsonUtils::stringToJson))
        }
    } ?: field.value?.let(JsonUtils::stringToJson)
}

private fun isSearchableField(field: ImmutableParameterField): Boolean {
    // The comparison ignores case, so "SORT_BY" is excluded too; the sort value travels in the
    // search DTO instead.
    return !(field.isHidden || field.key.equals("sort_by", true))
}

private fun parseInt(value: String): Int = Integer.parseInt(value)
private fun parseLong(value: String): Long = java.lang.Long.parseLong(value)

/**
 * Only "0" and "1" are accepted: "true" throws.
 */
private fun parseBoolean(value: String): Boolean = when (value) {
    "0" -> false
    "1" -> true
    else -> throw IllegalArgumentException("unsupported boolean value: $value")
}

@JvmName("parseSearchParamsOf")
private fun parseSearchParams(response: LastSearchResponse): LastSearchParameters {
    // A response with no searchCriteria yields an empty parameter list rather than null.
    val params = response.data.searchCriteria?.map(::toSearchParam).orEmpty()
    return LastSearchParameters(params)
}

private fun toSearchParam(criteria: LastSearchResponse.SearchCriteria): SearchParam<*> {
    // Primitive values keep their text content and arrays become lists of element contents; JSON
    // objects match neither branch and are dropped from the map.
    val map: Map<String, java.io.Serializable>? = criteria.value
        ?.mapNotNull { (key, value) ->
            when (value) {
                is JsonPrimitive -> key to value.content as java.io.Serializable
                is JsonArray -> key to ArrayList(value.map { element: JsonElement ->
                    JsonUtils.asPrimitive(element).content
                })
                else -> null
            }
        }
        ?.toMap()
    // A missing name becomes an empty string and missing values an empty map.
    return SearchParam<java.io.Serializable>(
        label = criteria.label,
        name = criteria.name.orEmpty(),
        value = map.orEmpty(),
        valueLabel = criteria.valueLabel
    )
}

private fun findFieldValue(fields: Map<String, ImmutableParameterField>, key: String): String? {
    // Blank text counts as absent, so a field holding "  " gives null and its request property is
    // left out.
    return fields[key]?.getEffectiveValue()?.takeUnless(String::isBlank)
}

private fun ImmutableParameterField.getEffectiveValue(): String? {
    // Value-type filters hold their choice in the selection list, so the first selected value is
    // read; every other type uses the raw value.
    return when (filterType) {
        FilterType.Value -> selectedValues.firstOrNull()
        else -> value
    }
}

internal fun ImmutableParameterField.toFilterDtoType(): LastSearchBodyRequest.CategoryFiltersDto.Type = resolveFilterDtoType(this)

internal fun ImmutableParameterField.toJsonElement(): JsonElement? = buildFilterJsonValue(this)

internal fun ImmutableParameterField.isSearchable(): Boolean = isSearchableField(this)

fun Map<String, ImmutableParameterField>.getFieldValue(key: String): String? = findFieldValue(this, key)

/**
 * Declared in this package, these take precedence over the standard library's same-named String
 * extensions for callers here, so toBoolean means the 0/1 rule.
 */
internal fun String.toInt(): Int = parseInt(this)

internal fun String.toLong(): Long = parseLong(this)

internal fun String.toBoolean(): Boolean = parseBoolean(this)

internal fun LastSearchResponse.parseSearchParams(): LastSearchParameters = parseSearchParams(this)
