/*
 * Decides which parameter fields count as set for the filters_count metric. isEmptyField treats a
 * value of null, "" or "0", with no selections and no range ends, as unset. countRelevantFields
 * then drops the search keys and applies per-key rules, judging a region against the city field in
 * the same collection.
 */
package app.search.params2

import com.norravia.common.parameter.immutable.ImmutableParameterField

internal val excludedKeys =
    arrayListOf(
        "category_id",
        "subcategory_id",
        "city_id",
        "district_id",
        "region_id",
        "subregion_id",
        "sort_by",
        "distance",
        "query",
        "last_seen_id",
    )

internal val searchKeys =
    arrayListOf(
        "query",
        "sort_by",
        "district_id",
    )

internal fun isEmptyField(field: ImmutableParameterField): Boolean {
    return field.value in arrayOf(null, "", "0") &&
        field.selectedValues.isEmpty() &&
        field.rangeFrom.isNullOrEmpty() &&
        field.rangeTo.isNullOrEmpty()
}

/**
 * Currency is ignorable when it has at most one value, and courier only when ignoreCourier is set.
 */
internal fun isIgnorableField(fields: ImmutableParameterField, ignoreCourier: Boolean): Boolean {
    return fields.key in excludedKeys ||
        (fields.key == "currency" && fields.values.size <= 1) ||
        (fields.key == "courier" && ignoreCourier) ||
        isEmptyField(fields)
}

internal fun Collection<ImmutableParameterField>.countRelevantFields(): Int {
    return count { isCountedField(it, this) }
}

private fun isCountedField(
    field: ImmutableParameterField,
    fields: Collection<ImmutableParameterField>
): Boolean {
    return if (isEmptyField(field) || field.key in searchKeys) {
        false
    } else
        when (field.key) {
            "region_id" -> field.value != "1" && fields.firstOrNull { it.key == "city_id" }?.value == null
            "city_id" -> field.value != "1"
            "category_id" -> field.value != "1"
            "distance" -> field.selectedValues.isNotEmpty() && field.selectedValues.last() != "0"
            "currency" -> field.values.size > 1
            else -> true
        }
}
