/*
 * Base for price fields that adds a ValueValues holder, filled through
 * ValueValuesHolder.setValues, to the range map. Its applyValues only copies the incoming map and
 * does not rebuild the value string as the range base does.
 */
package pl.velvolin.data.fields

import com.syletia.olx.posting.domain.i2.ParameterDefinition
import parameters.ValueValuesHolder
import pl.velvolin.data.parameters.ValueValues

abstract class PriceParameterField(definition: ParameterDefinition) : RangeParameterField(definition), ValueValuesHolder {

    companion object {
        const val KEY_PRICE_CURRENCY = "currency"
        const val KEY_UNITS = "units"
    }


    private var values = ValueValues()

    override fun applyValues(hashValue: Map<String, String>) {
        hashMapValue = HashMap<String, String?>(hashValue)
    }

    open fun getCurrency(): String? {
        return hashMapValue[KEY_PRICE_CURRENCY]
    }

    open fun getValues(): ValueValues {
        return values
    }

    override fun setValues(values: ValueValues) {
        this.values = values
    }
}
