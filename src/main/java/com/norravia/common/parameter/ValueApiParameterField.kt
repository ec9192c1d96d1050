/*
 * Models a parameter picked from a list of allowed values, where the selection may hold several
 * entries. The value property reads and writes the selection as one semicolon-joined string. copy
 * and copyTo build a field with its own list of allowed values, and copyExtrasTo may then move the
 * selection over. Two such fields can merge only when their allowed value lists are equal.
 */
package com.norravia.common.parameter

import kotlinx.parcelize.Parcelize

@Parcelize
class ValueApiParameterField(
    override val key: String,
    override var type: ParameterType = ParameterType.INPUT,
    override val label: String = "",
    override var unit: String? = null,
    override var order: Int = 0,
    private var visible: Boolean = true,
    private var global: Boolean = true,
    override val defaultValue: String? = null,
    var allowedValues: List<ValueModel> = emptyList(),
    var selectedValues: List<String> = listOfNotNull(defaultValue),
) : ApiParameterField {

    val values: List<ValueModel> get() = allowedValues

    override var value: String?
        get() {
            // Selections ["a", "b"] give "a;b", and an empty selection gives "".
            return selectedValues.joinToString(";")
        }
        set(value) {
            // Empty pieces are dropped, so "a;;b" gives ["a", "b"] and both null and "" give an
            // empty list.
            selectedValues = value?.split(';')?.filter { it.isNotEmpty() }.orEmpty()
        }

    override fun isGlobal(): Boolean = global

    override fun setGlobal(global: Boolean) {
        this.global = global
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isVisible(): Boolean = visible

    override fun reset() {
        // Setting value to "" already empties the selection; a new list is then assigned as well.
        value = ""
        selectedValues = arrayListOf()
    }

    override fun copy(): ValueApiParameterField =
        ValueApiParameterField(key, label = label, visible = isVisible()).also {
            copyTo(it)
        }

    override fun copyTo(copy: ApiParameterField) {
        (copy as? ValueApiParameterField)?.apply {
            // The allowed values go into a new list so that later reassignment on one field leaves
            // the other's list alone.
            allowedValues = ArrayList(this@ValueApiParameterField.allowedValues)
            super.copyTo(this)
        }
    }

    override fun copyExtrasTo(parameterField: ApiParameterField) {
        (parameterField as? ValueApiParameterField)?.let { copy ->
            // A price view target only takes the value when it is one of its allowed values
            if (!copy.isPriceView() ||
                copy.allowedValues.firstOrNull { it.value == this.value } != null
            ) {
                super.copyExtrasTo(copy)
                copy.selectedValues = selectedValues
            }
        }
    }

    override fun canMergeWith(parameterField: ApiParameterField): Boolean =
        (parameterField as? ValueApiParameterField)?.let { hasSameAllowedValues(it) } ?: false

    /**
     * Uses list equality, so the same values in a different order do not match.
     */
    fun hasSameAllowedValues(compare: ValueApiParameterField) =
        allowedValues == compare.allowedValues

    companion object {
        private const val serialVersionUID = 5785735677020774438L
    }
}
