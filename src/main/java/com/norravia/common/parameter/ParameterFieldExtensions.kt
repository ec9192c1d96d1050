/*
 * Casts an ApiParameterField to its concrete kind, looks up typed fields in a key map and builds
 * the text shown for a field's current value. displayText picks the text by field kind and turns
 * an empty result into null, so callers only need to test for null.
 */
package com.norravia.common.parameter

import android.content.Context

fun ApiParameterField.asCategoryField(): CategoryApiParameterField? {
    return this as? CategoryApiParameterField
}

fun ApiParameterField.asRangeField(): RangeApiParameterField? {
    return this as? RangeApiParameterField
}

fun ApiParameterField.asStringField(): StringApiParameterField? {
    return this as? StringApiParameterField
}

fun ApiParameterField.asValueField(): ValueApiParameterField? {
    return this as? ValueApiParameterField
}

fun ApiParameterField.displayText(context: Context): String? {
    return (when (this) {
        is RangeApiParameterField -> rangeDisplayText(context)
        is ValueApiParameterField -> valueDisplayText()
        is CategoryApiParameterField -> displayValue
        is StringApiParameterField -> displayValue
        else -> null
    })?.let { if (it.isNotEmpty()) it else null }
}

fun RangeApiParameterField.rangeDisplayText(context: Context) =
    when {
        // Both ends give a from-to text and a single end gives an open range. With neither end set
        // the result is null, which displayText passes on.
        from.isNullOrEmpty().not() && to.isNullOrEmpty().not() ->
            context.getString(strings.R.from_to, from, to)
        from.isNullOrEmpty().not() ->
            context.getString(strings.R.from_and_over, from)
        to.isNullOrEmpty().not() ->
            context.getString(strings.R.under_to, to)
        else -> null
    }

/**
 * limit caps how many labels are joined. For three selected values and limit 2, the text is the
 * first two labels then "...", joined with ", ".
 */
fun ValueApiParameterField.valueDisplayText(limit: Int = selectedValues.size): String {
    return (selectedValues.asSequence().map { labelForValue(it) }.take(limit).let {
        if (selectedValues.size > limit) it.plus("...") else it
    }).joinToString()
}

fun ValueApiParameterField.labelForValue(value: String) =
    values.firstOrNull { it.value == value }?.label

fun Map<String, ApiParameterField>.rangeFieldFrom(key: String): RangeApiParameterField? {
    return get(key)?.asRangeField()
}

fun Map<String, ApiParameterField>.stringFieldFrom(key: String): StringApiParameterField? {
    return get(key)?.asStringField()
}

/**
 * Only string and category fields keep a display value; range and value fields ignore the call.
 */
fun ApiParameterField.setFieldValue(value: String?) {
    when (this) {
        is StringApiParameterField -> displayValue = value
        is CategoryApiParameterField -> displayValue = value
        is RangeApiParameterField, is ValueApiParameterField -> Unit
    }
}
