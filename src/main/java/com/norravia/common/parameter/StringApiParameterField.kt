/*
 * Models a parameter that holds one free string value plus an optional displayValue. Copying is
 * split between copy and copyTo, which build the field, and copyExtrasTo, which carries
 * displayValue as well as whatever the shared step copies.
 */
package com.norravia.common.parameter

import kotlinx.parcelize.Parcelize

@Parcelize
class StringApiParameterField(
    override val key: String,
    override var type: ParameterType = ParameterType.INPUT,
    override val label: String = "",
    override var value: String? = null,
    override var unit: String? = null,
    override var order: Int = 0,
    private var visible: Boolean = true,
    private var global: Boolean = true,
    override val defaultValue: String? = null,
    var displayValue: String? = null,
) : ApiParameterField {

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isVisible(): Boolean = visible

    override fun isGlobal(): Boolean = global

    override fun setGlobal(global: Boolean) {
        this.global = global
    }

    override fun reset() {
        // displayValue is cleared after the shared reset so a stale display text does not outlive
        // the value.
        super.reset()
        displayValue = null
    }

    override fun copy() =
        StringApiParameterField(key, label = label, visible = isVisible()).also {
            copyTo(it)
        }

    override fun copyTo(field: ApiParameterField) {
        super.copyTo(field)
    }

    override fun copyExtrasTo(parameterField: ApiParameterField) {
        (parameterField as? StringApiParameterField)?.let { stringField ->
            super.copyExtrasTo(stringField)
            // Only a string field target receives displayValue; other targets are left unchanged.
            stringField.displayValue = displayValue
        }
    }

    override fun canMergeWith(field: ApiParameterField): Boolean = super.canMergeWith(field)

    companion object {
        private const val serialVersionUID = 3395850812826088569L
    }
}
