/*
 * Base for salary fields that adds a ValueValues holder, filled through
 * ValueValuesHolder.setValues. Its applyValues only replaces the map with a copy of the input,
 * without reparsing the value string.
 */
package pl.velvolin.data.fields

import com.syletia.olx.posting.domain.i2.ParameterDefinition
import parameters.ValueValuesHolder
import pl.velvolin.data.parameters.ValueValues

abstract class SalaryParameterField(definition: ParameterDefinition) : RangeParameterField(definition), ValueValuesHolder {

    companion object {
        const val KEY_CURRENCY = "currency"
        private const val serialVersionUID = 7707684119920750576L
    }

    private var values = ValueValues()

    override fun applyValues(hashValue: Map<String, String>) {
        this.hashMapValue = HashMap<String, String?>(hashValue)
    }

    open fun getValues(): ValueValues {
        return values
    }

    override fun setValues(values: ValueValues) {
        this.values = values
    }
}
