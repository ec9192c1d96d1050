/*
 * Holds a from/to range in a string map and exposes it as a semicolon-joined value that the setter
 * parses back into the map.
 */
package pl.velvolin.data.fields

import com.syletia.olx.posting.domain.i2.ParameterDefinition
import com.syletia.olx.posting.models.ParameterField
import java.io.Serializable

open class RangeParameterField(definition: ParameterDefinition) : ParameterField(definition),
        Serializable {

    companion object {
        private const val serialVersionUID = 8502309980718773699L
        const val KEY_FROM = "from"
        const val SEPARATOR = ";"
        const val KEY_TO = "to"
    }

    open var hashMapValue: MutableMap<String, String?> = hashMapOf()

    /**
     * value is open, so a subclass's getter and setter run here. With this class's own pair, any
     * keys other than from and to are dropped.
     */
    override fun applyValues(hashValue: Map<String, String>) {
        this.hashMapValue = HashMap<String, String?>(hashValue)
        value = value // Rebuilds the map and the base value from the joined string
    }

    /**
     * Only the map is cleared, and displayValue keeps its text.
     */
    override fun reset() {
        hashMapValue = hashMapOf()
    }

    override var displayValue: String? = null

    override var value: String?
        // A missing upper bound is left out of the joined string
        get() = listOfNotNull(
            hashMapValue[KEY_FROM].takeIf { !it.isNullOrBlank() } ?: "",
            hashMapValue[KEY_TO].takeIf { !it.isNullOrBlank() },
        ).joinToString(SEPARATOR)
        set(value) {
            // Examples for the getter: from "5" and to "9" give "5;9", only from gives "5", and
            // only to gives ";9". On the way back, a non-blank first part and any second part,
            // even a blank one, are stored, and later parts are ignored. A null value reaches only
            // the parent.
            super.value = value
            value?.split(SEPARATOR)?.toTypedArray()?.apply {
                hashMapValue = hashMapOf()

                if (this.isNotEmpty()) {
                    if (!this[0].isNullOrBlank()) {
                        hashMapValue[KEY_FROM] = this[0] ?: ""
                    }
                    if (this.size > 1) {
                        hashMapValue[KEY_TO] = this[1] ?: ""
                    }
                }
            }
        }
}
