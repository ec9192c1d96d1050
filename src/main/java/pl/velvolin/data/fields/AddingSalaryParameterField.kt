/*
 * Keeps a salary range with type, currency and negotiable parts, and converts it to and from a
 * five-part semicolon string. Unlike the price field, every position is always written, so a
 * missing part leaves an empty slot and parsing lines up again. The setter parses strings and
 * resets on an empty one through the inherited applyValues. getUnits reads unit options from the
 * shared ValueValues extras.
 */
package pl.velvolin.data.fields

import com.syletia.olx.posting.domain.i2.ParameterDefinition

open class AddingSalaryParameterField(definition: ParameterDefinition) : SalaryParameterField(definition) {

    companion object {
        private const val serialVersionUID = -8428324952253747460L
        const val KEY_TYPE = "type"
        const val KEY_ARRANGED = "arranged"
    }

    private fun appendValue(
            builder: StringBuilder,
            parametersMap: Map<String, String?>,
            key: String,
            appendSeparator: Boolean
    ) {
        // An absent key and a null value both add an empty part, so later parts keep their place.
        builder.append(parametersMap[key] ?: "")
        if (appendSeparator) {
            builder.append(";")
        }
    }

    /**
     * Joined as from;to;type;currency;arranged, the same order parseValue reads. Absent or null
     * values add an empty part.
     */
    override var value: String?
        get() {
        val builder = StringBuilder()
        appendValue(builder, hashMapValue, RangeParameterField.KEY_FROM, true)
        appendValue(builder, hashMapValue, RangeParameterField.KEY_TO, true)
        appendValue(builder, hashMapValue, KEY_TYPE, true)
        appendValue(builder, hashMapValue, KEY_CURRENCY, true)
        appendValue(builder, hashMapValue, KEY_ARRANGED, false)
        return builder.toString()
    }

        set(value) {
        // The reset map has no currency key, so the getter then writes ";;;;" with every part
        // empty.
        if (value == "") {
            applyValues(hashMapOf(
                    Pair(RangeParameterField.KEY_FROM, ""),
                    Pair(RangeParameterField.KEY_TO, ""),
                    Pair(KEY_TYPE, ""),
                    Pair(KEY_ARRANGED, "")
            ))
        } else {
            value?.apply { parseValue(this) }
        }
    }

    // Format: from;to;type;currency;arranged
    private fun parseValue(value: String) {
        val splits = value.split(RangeParameterField.SEPARATOR)
        hashMapValue = hashMapOf<String, String?>().apply {
            put(RangeParameterField.KEY_FROM, "")
            put(RangeParameterField.KEY_TO, "")
            put(KEY_TYPE, "")
            put(KEY_ARRANGED, "")
        }
        // Missing trailing parts become "", except currency, which stays null, and parts past the
        // fifth are ignored. Example: "1000;2000;gross" gives from 1000, to 2000, type gross, no
        // currency and an empty arranged part, which the getter writes back as
        // "1000;2000;gross;;".
        hashMapValue = mutableMapOf(
                Pair(RangeParameterField.KEY_FROM, splits.getOrElse(0) { "" }),
                Pair(RangeParameterField.KEY_TO, splits.getOrElse(1) { "" }),
                Pair(KEY_TYPE, splits.getOrElse(2) { "" }),
                Pair(KEY_CURRENCY, splits.getOrNull(3)),
                Pair(KEY_ARRANGED, splits.getOrElse(4) { "" })
        )
    }

    /**
     * Uses the same fallback as the price field: a non-empty units map if there is one, otherwise
     * whatever sits under the currency key.
     */
    open fun getUnits(): Map<*, *>?  =
        (getValues().extraValues[PriceParameterField.KEY_UNITS] as Map<*, *>?).takeIf { it?.isNotEmpty() == true }
            ?: getValues().extraValues.getOrDefault(KEY_CURRENCY, null) as Map<*, *>?
}
