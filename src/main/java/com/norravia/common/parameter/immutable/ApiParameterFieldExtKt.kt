/*
 * Converts API parameter fields into ImmutableParameterField values, either one field at a time or
 * across a whole map. Each field's subtype decides its FilterType. Only the properties that
 * subtype carries get filled; the rest become null or empty lists.
 */
package com.norravia.common.parameter.immutable

import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.RangeApiParameterField
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.asCategoryField
import com.norravia.common.parameter.asRangeField
import com.norravia.common.parameter.asValueField

/**
 * The when has no else branch, so it compiles only while these four subtypes cover every
 * ApiParameterField.
 */
fun ApiParameterField.filterTypeOf() = when(this) {
    is CategoryApiParameterField -> ImmutableParameterField.FilterType.Category
    is RangeApiParameterField -> ImmutableParameterField.FilterType.Range
    is StringApiParameterField -> ImmutableParameterField.FilterType.String
    is ValueApiParameterField -> ImmutableParameterField.FilterType.Value
}

/**
 * Several properties are renamed: unit becomes description, global becomes isRequired, visibility
 * is inverted into isHidden, and defaultValue becomes validation. The to*ApiField builders reverse
 * this mapping.
 */
fun ApiParameterField.toImmutableField() = ImmutableParameterField(
    key,
    filterTypeOf(),
    type,
    label,
    description = unit,
    order = order,
    isRequired = isGlobal(), isHidden = !isVisible(), validation = defaultValue,
    value = (this as? StringApiParameterField)?.value ?: (this as? CategoryApiParameterField)?.value,
    displayValue = (this as? StringApiParameterField)?.displayValue ?: (this as? CategoryApiParameterField)?.displayValue,
    values = this.asValueField()?.values ?: emptyList(),
    selectedValues = this.asValueField()?.selectedValues ?: emptyList(),
    rangeValues = this.asRangeField()?.rangeValues,
    rangeFrom = this.asRangeField()?.from,
    rangeTo = this.asRangeField()?.to,
    categoryValues = this.asCategoryField()?.parentsList ?: emptyList()
)

/**
 * Keeps the original keys and converts each value.
 */
fun Map<String, ApiParameterField>.toImmutableMap() =
    mapValues { (_, value) -> value.toImmutableField() }
