package com.norravia.common.parameter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a search parameter is entered, as the parameter definitions name it; [viewType] says which
 * kind of field the filters show for it.
 */
@Serializable
enum class ParameterType(val viewType: ParameterTypeViewType) {
    @SerialName("input")
    INPUT(ParameterTypeViewType.VIEW_TYPE_RANGE),

    @SerialName("select")
    SELECT(ParameterTypeViewType.VIEW_TYPE_VALUE),

    @SerialName("checkboxes")
    CHECKBOXES(ParameterTypeViewType.VIEW_TYPE_VALUE),

    @SerialName("checkbox")
    CHECKBOX(ParameterTypeViewType.VIEW_TYPE_VALUE),

    @SerialName("price")
    PRICE(ParameterTypeViewType.VIEW_TYPE_PRICE);

    enum class ParameterTypeViewType {
        /** A price: predefined amounts as values, otherwise a from-to range. */
        VIEW_TYPE_PRICE,

        /** A choice among the parameter's values. */
        VIEW_TYPE_VALUE,

        /** A from-to range of numbers. */
        VIEW_TYPE_RANGE,
    }
}
