package parameters

import pl.velvolin.data.parameters.ValueValues

/**
 * A parameter field that is given the values its parameter offers (the price and salary fields:
 * currencies, units, periods).
 */
interface ValueValuesHolder {
    fun setValues(values: ValueValues)
}
