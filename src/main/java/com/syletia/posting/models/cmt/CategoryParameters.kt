package com.syletia.posting.models.cmt

import kotlinx.serialization.Serializable

/**
 * The posting form's parameters of a category, as CategoryApi answers them: each parameter's
 * definition (as domain.i2.ParameterDefinition holds it), the categories it belongs to, its values
 * (code and label) and, for a price, its currency units. CategoryParametersMapper makes the form's
 * fields of them.
 */
@Serializable
class CategoryParameters(val parameters: List<Parameter> = emptyList()) {

    @Serializable
    class Parameter(
        val key: String,
        val label: String? = null,
        val type: String? = null,
        val order: Float = 0f,
        val validators: Map<String, String>? = null,
        val categories: List<String>? = null,
        val values: List<Value> = emptyList(),
        val units: Map<String, String>? = null,
    )

    @Serializable
    class Value(val code: String, val label: String)
}
