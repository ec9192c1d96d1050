package com.norravia.common.parameter.immutable

import com.norravia.common.parameter.ParameterType
import com.norravia.common.parameter.ValueModel

/**
 * A read-only snapshot of one ApiParameterField, whatever its subtype; changes are made with copy.
 * Fields that a subtype does not carry stay null, or empty for the lists. The model's unit, global
 * flag and default value travel as description, isRequired and validation, and isHidden is the
 * model's visibility inverted (see toImmutableField and toApiField).
 */
data class ImmutableParameterField(
    val key: String,
    val filterType: FilterType,
    val type: ParameterType = ParameterType.INPUT,
    val label: String = "",
    val description: String? = null,
    val order: Int = 0,
    val isRequired: Boolean = true,
    val isHidden: Boolean = false,
    val validation: String? = null,
    val value: String? = null,
    val displayValue: String? = null,
    val values: List<ValueModel> = emptyList(),
    val selectedValues: List<String> = emptyList(),
    val rangeValues: List<String>? = null,
    val rangeFrom: String? = null,
    val rangeTo: String? = null,
    val categoryValues: List<Pair<String, String>> = emptyList(),
) {
    /** Which ApiParameterField subtype the snapshot came from and goes back to. */
    enum class FilterType { String, Category, Range, Value }

    /** The composable a filter screen draws for the field (see toComposableFieldType). */
    enum class ComposableFieldType { Price, Range, Checkbox, Chip, MultiSelect }
}
