package com.norravia.common.parameter

import kotlinx.serialization.Serializable

/**
 * The definition of one search parameter as the backend gives it: its type, its values and the
 * categories it applies to ([categories] by category id, "0" for all categories; empty when it
 * applies everywhere with its own label).
 */
@Serializable
class ParameterModel(
    val key: String = "",
    val type: ParameterType = ParameterType.SELECT,
    val label: String = "",
    val unit: String? = null,
    val values: List<ValueModel?> = emptyList(),
    val predefinedValues: List<ValueModel> = emptyList(),
    val categories: Map<String, ParameterOption> = emptyMap(),
) {
    /** How the parameter shows in [categoryId], or null when it does not apply there. */
    fun optionFor(categoryId: String?): ParameterOption? =
        if (categories.isEmpty()) {
            ParameterOption(label)
        } else {
            categories[categoryId ?: "0"] ?: categories["0"]
        }

    /** A field to choose among this parameter's values, with [defaultValues] chosen. */
    fun toValueField(key: String, defaultValues: List<String> = emptyList()): ValueApiParameterField =
        ValueApiParameterField(
            key,
            type,
            label,
            unit,
            allowedValues = values.filterNotNull(),
            selectedValues = defaultValues.filter { it.isNotEmpty() },
        )

    /** How the parameter shows in one category. */
    @Serializable
    class ParameterOption(
        val label: String? = null,
        val order: Int = 0,
        val visible: Boolean = true,
    )
}
