/*
 * Boolean checks on a field's key and type.
 */
package com.norravia.common.parameter

fun ApiParameterField.isCurrency(): Boolean {
    return key == "currency"
}

fun ApiParameterField.isMultiSelect(): Boolean {
    // && binds tighter than ||, so every CHECKBOXES field counts, while SELECT counts only outside
    // the four listed keys.
    return type == ParameterType.CHECKBOXES || type == ParameterType.SELECT &&
            key != "sort_by" && key != "owner_type" && key != "scope" && key != "currency"
}

fun ApiParameterField.isPriceView(): Boolean {
    return type.viewType == ParameterType.ParameterTypeViewType.VIEW_TYPE_PRICE
}
