/*
 * Holds a multi-choice field as a list of selected keys. The list is exposed as a semicolon-joined
 * value and shown as the comma-joined labels found in values.vals. The display text is cached: it
 * is built on the first read while null and rebuilt by applyValues, but setting value does not
 * refresh it.
 */
package pl.velvolin.data.fields

import com.syletia.olx.posting.domain.i2.ParameterDefinition
import com.syletia.olx.posting.models.ParameterField
import pl.velvolin.data.parameters.ValueValues
import java.io.Serializable

open class ValueParameterField : ParameterField, Serializable {
    open var values = ValueValues()
    open var listValue: MutableList<String> = mutableListOf()

    constructor(definition: ParameterDefinition) : super(definition)
    constructor(name: String, key: String, label: String, icon: String?) : super(
        name,
        key,
        label,
        icon
    )

    override fun applyValues(hashValue: Map<String, String>) {
        // Only the map's values are kept, in the map's iteration order, and its keys are
        // discarded.
        listValue = ArrayList(hashValue.values)
        displayValue = buildDisplayValue()
    }

    fun buildDisplayValue(): String? {
        val builder = StringBuilder()
        for (item in listValue) {
            if (values.vals.containsKey(item)) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(values.vals[item])
            }
        }
        // Example: with keys a and b, where only a has the label Red, the result is "Red". When no
        // label is found, the parent's value string is shown.
        return if (builder.isEmpty()) super.value else builder.toString()
    }

    override fun reset() {
        // displayValue becomes "", which is not null, so later reads return "" without rebuilding
        // until applyValues runs.
        displayValue = ""
        value = ""
        listValue = ArrayList()
    }

    override var displayValue: String? = null
        get() {
            if (field == null) {
                field = buildDisplayValue()
            }
            return field
        }


    override var value: String?
        get() = listValue.joinToString(";")
        set(value) {
            // An empty string splits into one empty key, so listValue becomes a list holding a
            // single "" entry.
            if (value != null) {
                super.value = value
                listValue = value.split(";").toMutableList()
            }
        }
}
