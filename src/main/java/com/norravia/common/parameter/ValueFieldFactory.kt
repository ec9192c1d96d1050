package com.norravia.common.parameter

/**
 * Builds the filter field of a parameter definition as it shows in one category: a choice among
 * its values, or a from-to range.
 */
object ValueFieldFactory {

    fun createValueField(
        descriptor: ParameterModel,
        key: String,
        option: ParameterModel.ParameterOption,
        defaultValue: String?,
        global: Boolean,
    ): ValueApiParameterField =
        ValueApiParameterField(
            key,
            descriptor.type,
            option.label ?: descriptor.label,
            descriptor.unit,
            option.order,
            option.visible,
            global,
            defaultValue,
            allowedValues = descriptor.predefinedValues.ifEmpty { descriptor.values.filterNotNull() },
        )

    fun createRangeField(
        descriptor: ParameterModel,
        key: String,
        option: ParameterModel.ParameterOption,
        global: Boolean,
    ): RangeApiParameterField =
        RangeApiParameterField(
            key,
            descriptor.type,
            option.label ?: descriptor.label,
            descriptor.unit,
            option.order,
            option.visible,
            global,
        )
}
