/*
 * Works on ImmutableParameterField values in several ways: merging another field's current input
 * into one, choosing how a field is drawn, testing whether it holds a selection, ordering a map of
 * fields, and converting back to API field subtypes. mergeWith first asks canMerge, which requires
 * the same filter type and, for ranges, compatible range definitions. toApiField dispatches on
 * filterType to the matching builder, which undoes the renaming applied when the field was made
 * immutable.
 */
@file:JvmName("ImmutableParameterFieldExtKt")

package com.norravia.common.parameter.immutable

import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.ParameterType
import com.norravia.common.parameter.RangeApiParameterField
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.common.parameter.ValueApiParameterField

/**
 * Keeps this field's definition and takes only the current input from other. When canMerge fails,
 * this is returned unchanged.
 */
fun ImmutableParameterField.mergeWith(other: ImmutableParameterField): ImmutableParameterField {

    if (!canMerge(other)) return this

    return when (this.filterType) {
        ImmutableParameterField.FilterType.String -> this.copy(
            value = other.value, displayValue = other.displayValue
        )
        ImmutableParameterField.FilterType.Category -> this.copy(
            value = other.value, displayValue = other.displayValue, categoryValues = other.categoryValues
        )
        // Only the bounds are taken; rangeValues stay as this field defines them.
        ImmutableParameterField.FilterType.Range -> this.copy(
            rangeFrom = other.rangeFrom,
            rangeTo = other.rangeTo
        )
        // Example: this.values offers a and b, and other selected b and c, so the result selects
        // only b. When both values lists are empty, the selections pass through untouched.
        ImmutableParameterField.FilterType.Value -> {
            var otherSelectedValues: List<String?> = other.selectedValues
            // Keep only the selections that exist among this field's values
            if (this.values.isNotEmpty() || other.values.isNotEmpty()) {
                otherSelectedValues = otherSelectedValues.filter { selectedValue ->
                    this.values.any { it.value == selectedValue }
                }
            }
            this.copy(
                selectedValues = otherSelectedValues as List<String>
            )
        }
    }
}

/**
 * Branch order matters here. PRICE wins over the Range check, and a Range field never reaches the
 * Checkbox or Value branches. Anything else, such as a String field whose type is neither PRICE
 * nor CHECKBOX, yields null.
 */
fun ImmutableParameterField.toComposableFieldType() =
    when {
        this.type == ParameterType.PRICE -> ImmutableParameterField.ComposableFieldType.Price
        this.filterType == ImmutableParameterField.FilterType.Range -> ImmutableParameterField.ComposableFieldType.Range
        this.type == ParameterType.CHECKBOX -> ImmutableParameterField.ComposableFieldType.Checkbox
        // Example: a multi-selectable field with 4 values is a Chip, while one with 8 values falls
        // through to MultiSelect. A field that is not multi-selectable is a Chip at any size.
        this.filterType == ImmutableParameterField.FilterType.Value
                && (this.values.size < 6 || !this.isMultiSelectable()) -> ImmutableParameterField.ComposableFieldType.Chip
        this.filterType == ImmutableParameterField.FilterType.Value && this.isMultiSelectable() -> ImmutableParameterField.ComposableFieldType.MultiSelect
        else -> null
    }
fun ImmutableParameterField.hasMultipleValues() = this.values.size > 1

/**
 * Because && binds tighter than ||, CHECKBOXES is always multi-selectable. SELECT is
 * multi-selectable only when the key is none of the four listed.
 */
fun ImmutableParameterField.isMultiSelectable(): Boolean {
    return type == ParameterType.CHECKBOXES || type == ParameterType.SELECT
            && key != "sort_by" && key != "owner_type" && key != "scope" && key != "currency"
}

fun ImmutableParameterField.isPriceType() : Boolean {
    return type.viewType == ParameterType.ParameterTypeViewType.VIEW_TYPE_PRICE
}

fun ImmutableParameterField.canMerge(other: ImmutableParameterField): Boolean {
    return if (this.filterType != other.filterType) false
    else when (this.filterType) {
        ImmutableParameterField.FilterType.String -> true
        ImmutableParameterField.FilterType.Category -> true
        // Two price-type ranges always merge. Otherwise this field must have no rangeValues, or
        // the same rangeValues as other.
        ImmutableParameterField.FilterType.Range -> if (this.isPriceType() && other.isPriceType()) true else this.rangeValues == null || this.rangeValues == other.rangeValues
        ImmutableParameterField.FilterType.Value -> true
    }
}

/**
 * A Category field is empty only when it has neither a value nor category values. A Range field is
 * empty only when both bounds are null or empty.
 */
fun ImmutableParameterField.isEmptyFilter() = when (this.filterType) {
    ImmutableParameterField.FilterType.String -> this.value.isNullOrEmpty()
    ImmutableParameterField.FilterType.Category -> this.value.isNullOrEmpty() && this.categoryValues.isEmpty()
    ImmutableParameterField.FilterType.Range -> this.rangeFrom.isNullOrEmpty() && this.rangeTo.isNullOrEmpty()
    ImmutableParameterField.FilterType.Value -> this.selectedValues.isEmpty()
}

/**
 * Sorts by order, then by label for ties, and re-keys each field by its own key. associateBy keeps
 * the sorted order in the resulting map, and if two fields share a key the later one wins.
 */
fun Map<String, ImmutableParameterField>.sortByOrder() = values
    .sortedWith(
        compareBy(ImmutableParameterField::order, ImmutableParameterField::label)
    )
    .associateBy { it.key }

fun ImmutableParameterField.toCategoryApiField() =
    CategoryApiParameterField(
        key,
        type,
        label,
        value,
        unit = description,
        order = order,
        visible = !isHidden, global = isRequired, defaultValue = validation,
        displayValue,
        categoryValues
    )

/**
 * Because the subtype is chosen from filterType, a field built by toImmutableField comes back as
 * the same API subtype.
 */
fun ImmutableParameterField.toApiField(): ApiParameterField = when (this.filterType) {
    ImmutableParameterField.FilterType.String -> toStringApiField()
    ImmutableParameterField.FilterType.Category -> toCategoryApiField()
    ImmutableParameterField.FilterType.Range -> toRangeApiField()
    ImmutableParameterField.FilterType.Value -> toValueApiField()
}

fun Map<String, ImmutableParameterField>.toApiFieldMap() = mapValues { it.value.toApiField() }

fun ImmutableParameterField.toRangeApiField() =
    RangeApiParameterField(
        key,
        type,
        label,
        unit = description,
        order = order,
        visible = !isHidden, global = isRequired, defaultValue = validation,
        rangeValues,
        rangeFrom,
        rangeTo
    )

fun ImmutableParameterField.toStringApiField() =
    StringApiParameterField(
        key,
        type,
        label,
        value,
        unit = description,
        order = order,
        visible = !isHidden, global = isRequired, defaultValue = validation,
        displayValue,
    )

fun ImmutableParameterField.toValueApiField() =
    ValueApiParameterField(
        key,
        type,
        label,
        unit = description,
        order = order,
        visible = !isHidden, global = isRequired, defaultValue = validation,
        values,
        selectedValues
    )
