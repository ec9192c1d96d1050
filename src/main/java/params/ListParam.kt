/*
 * A parameter view over a list of keys, whose value is the keys joined by commas.
 */
package params

import android.content.Context
import com.norravia.common.data.openapi.parameters.ParamView

class ListParam(
        val _label: String?,
        val key: List<String>?,

        ) : ParamView, NamedParam {

    override var _name: String? = null

    override val label: String by lazy {
        if (_label != null) {
            _label
        } else {
            value
        }
    }

    override val value: String by lazy {
        key?.joinToString(separator = ",") ?: ""
    }

    /**
     * Evaluated at construction, so it reads label then; for example, no label and keys ["a","b"]
     * gives "a,b".
     */
    override val displayText: String = label

    override val secondaryText: String = displayText

    override fun resolveFor(context: Context): ParamView {
        return this
    }

    constructor(values: Map<String, *>) : this(
        values["label"] as? String,
        values["key"] as? List<String>
    )

    companion object
}
