package com.syletia.posting.models.cmt

import com.syletia.olx.posting.domain.i2.ParameterDefinition
import com.syletia.olx.posting.models.ParameterField
import pl.velvolin.data.fields.AddingPriceParameterField
import pl.velvolin.data.fields.PriceParameterField
import pl.velvolin.data.fields.ValueParameterField
import pl.velvolin.data.parameters.ValueValues

/*
 * The form's fields of a category's parameters (written from PostingDataProviderImpl's
 * CategoryParametersMapper.map(response, categoryId)): the parameters that belong to the category (or
 * name none), each as the field its type takes -- a price (AddingPriceParameterField, its types and
 * currency units), a field with values to choose (ValueParameterField) or a plain input. They are the
 * category's own fields, not the global ones every ad has.
 */
object CategoryParametersMapper {

    fun map(response: CategoryParameters, categoryId: String): List<ParameterField> =
        response.parameters
            .filter { it.categories == null || categoryId in it.categories }
            .map { parameter ->
                val definition = ParameterDefinition(
                    parameter.key, parameter.key, parameter.key, parameter.key, parameter.label, parameter.type, null,
                    parameter.validators, parameter.order, null, null, null, null, parameter.type == ParameterField.TYPE_MULTICHOICE,
                )
                val values = ValueValues(
                    parameter.values.associateTo(LinkedHashMap()) { it.code to it.label },
                    parameter.values.map { it.code },
                    extraValues = parameter.units?.let { mapOf(PriceParameterField.KEY_UNITS to it) } ?: emptyMap(),
                )
                when {
                    parameter.type == ParameterField.TYPE_PRICE -> AddingPriceParameterField(definition).apply { setValues(values) }
                    parameter.values.isNotEmpty() -> ValueParameterField(definition).apply { this.values = values }
                    else -> ParameterField(definition)
                }.apply { isGlobal = false }
            }
}
